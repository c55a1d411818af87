/*
 * Wraps an already-inflated view tree. bind finds each required child by its resource id under the
 * given root, casts it to its widget type, and passes all of them to the private constructor,
 * which stores them in final fields. The root must be a ConstraintLayout, and it is kept both as
 * the private rootView and as the public cardThree. Lookups run in a fixed order inside one
 * labeled block. The first one that returns null breaks out, and the id recorded just before it is
 * turned into a resource name for the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import utiles.ElementoEsqui;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders, and the constructor is private, so bind is the way to obtain
 * one.
 */
public final class DashboardBinding {
    /**
     * Callers read these public fields directly. Each held a non-null view when bind built the
     * instance, because any null lookup aborts before construction.
     */
    public final ElementoEsqui headerSki;
    public final ConstraintLayout cardOne;
    public final ConstraintLayout cardTwo;
    public final ConstraintLayout cardThree;
    public final AppCompatImageView badgeSki;
    public final ElementoEsqui rowOne;
    public final AppCompatImageView rowOneIcon;
    public final LinearLayout rowTwo;
    public final AppCompatTextView rowTwoTitle;
    public final ElementoEsqui rowThree;
    public final LinearLayout rowFour;
    public final ElementoEsqui rowFive;
    public final ElementoEsqui skiBadge;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelFive;
    /**
     * When built by bind, this is the same object as cardThree: the root passed to bind.
     */
    private final ConstraintLayout rootView;

    /**
     * Stores the arguments without checks. bind passes the root both as the first argument and in
     * the cardThree slot.
     */
    private DashboardBinding(ConstraintLayout rootView, ElementoEsqui headerSki,
            ConstraintLayout cardOne, ConstraintLayout cardTwo, ConstraintLayout cardThree,
            AppCompatImageView badgeSki, ElementoEsqui rowOne, AppCompatImageView rowOneIcon,
            LinearLayout rowTwo, AppCompatTextView rowTwoTitle, ElementoEsqui rowThree,
            LinearLayout rowFour, ElementoEsqui rowFive, ElementoEsqui skiBadge,
            AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree,
            AppCompatTextView labelFour, AppCompatTextView labelFive) {
        this.rootView = rootView;
        this.headerSki = headerSki;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.badgeSki = badgeSki;
        this.rowOne = rowOne;
        this.rowOneIcon = rowOneIcon;
        this.rowTwo = rowTwo;
        this.rowTwoTitle = rowTwoTitle;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.skiBadge = skiBadge;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast and stored as cardThree. Any other
     * type raises ClassCastException once the first three lookups have succeeded, and each child
     * found must match its cast type the same way.
     */
    public static DashboardBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Breaking out of this block skips the return, so control reaches the throw below with id
        // still holding the lookup that failed.
        missingId: {
            id = 2131362384;
            // findChildViewById searches the views under rootView and returns null when none of
            // them has the id.
            ElementoEsqui headerSki = (ElementoEsqui) ViewBindings.findChildViewById(rootView, 2131362384);
            if (headerSki == null) {
                break missingId;
            }
            id = 2131362792;
            ConstraintLayout cardOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362792);
            if (cardOne == null) {
                break missingId;
            }
            id = 2131362793;
            ConstraintLayout cardTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362793);
            if (cardTwo == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so no id is recorded for it. A failed cast
            // surfaces as ClassCastException, not as the missing-view message.
            ConstraintLayout cardThree = (ConstraintLayout) rootView;
            id = 2131363111;
            AppCompatImageView badgeSki = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363111);
            if (badgeSki == null) {
                break missingId;
            }
            id = 2131363112;
            ElementoEsqui rowOne = (ElementoEsqui) ViewBindings.findChildViewById(rootView, 2131363112);
            if (rowOne == null) {
                break missingId;
            }
            id = 2131363113;
            AppCompatImageView rowOneIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363113);
            if (rowOneIcon == null) {
                break missingId;
            }
            id = 2131363114;
            // For example, if this lookup returns null, id still holds 2131363114 from the line
            // above, so the exception names that resource.
            LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363114);
            if (rowTwo == null) {
                break missingId;
            }
            id = 2131363115;
            AppCompatTextView rowTwoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363115);
            if (rowTwoTitle == null) {
                break missingId;
            }
            id = 2131363116;
            ElementoEsqui rowThree = (ElementoEsqui) ViewBindings.findChildViewById(rootView, 2131363116);
            if (rowThree == null) {
                break missingId;
            }
            id = 2131363117;
            LinearLayout rowFour = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363117);
            if (rowFour == null) {
                break missingId;
            }
            id = 2131363118;
            ElementoEsqui rowFive = (ElementoEsqui) ViewBindings.findChildViewById(rootView, 2131363118);
            if (rowFive == null) {
                break missingId;
            }
            id = 2131363205;
            ElementoEsqui skiBadge = (ElementoEsqui) ViewBindings.findChildViewById(rootView, 2131363205);
            if (skiBadge == null) {
                break missingId;
            }
            id = 2131363521;
            AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363521);
            if (labelOne == null) {
                break missingId;
            }
            id = 2131363522;
            AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363522);
            if (labelTwo == null) {
                break missingId;
            }
            id = 2131363523;
            AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363523);
            if (labelThree == null) {
                break missingId;
            }
            id = 2131363524;
            AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363524);
            if (labelFour == null) {
                break missingId;
            }
            id = 2131363541;
            AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363541);
            if (labelFive == null) {
                break missingId;
            }
            // The root is passed twice: once for the private rootView and once for cardThree.
            return new DashboardBinding(cardThree, headerSki, cardOne, cardTwo, cardThree, badgeSki,
                    rowOne, rowOneIcon, rowTwo, rowTwoTitle, rowThree, rowFour, rowFive, skiBadge,
                    labelOne, labelTwo, labelThree, labelFour, labelFive);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
