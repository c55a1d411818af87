/*
 * Binds a card detail layout. inflate builds the layout from a fixed layout ID and hands the new
 * view to bind, which looks up each child by view ID, stores every reference in a final field and
 * returns the holder. Six lookups are mandatory and are null-checked in a fixed order; the
 * remaining text views, guidelines and icons are stored as found, so they may be null. A missing
 * mandatory view stops binding with a NullPointerException that names that view. The root itself
 * must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references only; it has no behaviour beyond building itself. The single way to obtain an
 * instance is bind, directly or through inflate.
 */
public final class CardDetailBinding {
    /**
     * This is the same ConstraintLayout object that is also published as container.
     */
    private final ConstraintLayout root;

    /**
     * This text view, and the nine below it up to captionText, are fetched without a null check.
     * If the inflated layout lacks one of them, the field is null, and callers must check before
     * using it.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView detailText;

    public final AppCompatTextView priceText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView statusText;

    public final AppCompatTextView countText;

    public final AppCompatTextView amountText;

    public final AppCompatTextView footerText;

    public final AppCompatTextView captionText;

    /**
     * card is the first of the six views whose absence aborts binding. The others are divider,
     * guidelineStart, iconEleventh, footerValue and toolbar.
     */
    public final MaterialCardView card;

    public final View divider;

    public final Guideline guidelineStart;

    /**
     * guidelineEnd, guidelineTop, guidelineBottom and badgeText are optional lookups and may be
     * null. Only guidelineStart is required among the guidelines.
     */
    public final Guideline guidelineEnd;

    public final Guideline guidelineTop;

    public final Guideline guidelineBottom;

    public final AppCompatTextView badgeText;

    /**
     * iconFirst through iconTenth are stored without checks and may be null. iconEleventh alone
     * must exist for bind to succeed.
     */
    public final AppCompatImageView iconFirst;

    public final AppCompatImageView iconSecond;

    public final AppCompatImageView iconThird;

    public final AppCompatImageView iconFourth;

    public final AppCompatImageView iconFifth;

    public final AppCompatImageView iconSixth;

    public final AppCompatImageView iconSeventh;

    public final AppCompatImageView iconEighth;

    public final AppCompatImageView iconNinth;

    public final AppCompatImageView iconTenth;

    public final AppCompatImageView iconEleventh;

    /**
     * Holds the same object as root, because bind passes the cast root view for both parameters.
     */
    public final ConstraintLayout container;

    /**
     * footerLabel may be null. footerValue, the next field, is required.
     */
    public final AppCompatTextView footerLabel;

    public final AppCompatTextView footerValue;

    public final Toolbar toolbar;

    /**
     * Only bind calls this constructor, and only after every mandatory view has been found. It
     * stores the references without further checks.
     */
    private CardDetailBinding(ConstraintLayout root, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, AppCompatTextView priceText, AppCompatTextView dateText, AppCompatTextView statusText, AppCompatTextView countText, AppCompatTextView amountText, AppCompatTextView footerText, AppCompatTextView captionText, MaterialCardView card, View divider, Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineTop, Guideline guidelineBottom, AppCompatTextView badgeText, AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird, AppCompatImageView iconFourth, AppCompatImageView iconFifth, AppCompatImageView iconSixth, AppCompatImageView iconSeventh, AppCompatImageView iconEighth, AppCompatImageView iconNinth, AppCompatImageView iconTenth, AppCompatImageView iconEleventh, ConstraintLayout container, AppCompatTextView footerLabel, AppCompatTextView footerValue, Toolbar toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.countText = countText;
        this.amountText = amountText;
        this.footerText = footerText;
        this.captionText = captionText;
        this.card = card;
        this.divider = divider;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.badgeText = badgeText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.iconNinth = iconNinth;
        this.iconTenth = iconTenth;
        this.iconEleventh = iconEleventh;
        this.container = container;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
        this.toolbar = toolbar;
    }

    /**
     * Each lookup searches the descendants of rootView for one ID. The mandatory checks are
     * nested, so the first null one skips the rest and falls through to the throw at the end. For
     * example, a null divider leaves i at the divider's ID, and the guideline and icon lookups
     * never run.
     */
    public static CardDetailBinding bind(View rootView){
        int i;
        String name;
        // Assigning the ID to i before every lookup is what lets the failure path name the view. i
        // always holds the most recently searched ID.
        i = 2131361942;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        i = 2131361943;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        i = 2131361944;
        AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        i = 2131361947;
        AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        i = 2131361948;
        AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        i = 2131361949;
        AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        i = 2131361950;
        AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        i = 2131361952;
        AppCompatTextView amountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        i = 2131361953;
        AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        i = 2131361954;
        AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        i = 2131361985;
        MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
        // This is the first required view. Everything fetched above it is optional and is kept
        // even when null.
        if (card != null) {
            i = 2131362420;
            View divider = ViewBindings.findChildViewById(rootView, i);
            if (divider != null) {
                i = 2131362562;
                Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, i);
                if (guidelineStart != null) {
                    i = 2131362571;
                    Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362579;
                    Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362580;
                    Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362593;
                    AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362661;
                    AppCompatImageView iconFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362665;
                    AppCompatImageView iconSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362668;
                    AppCompatImageView iconThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362669;
                    AppCompatImageView iconFourth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362670;
                    AppCompatImageView iconFifth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362671;
                    AppCompatImageView iconSixth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362672;
                    AppCompatImageView iconSeventh = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362675;
                    AppCompatImageView iconEighth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362676;
                    AppCompatImageView iconNinth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362677;
                    AppCompatImageView iconTenth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    i = 2131362687;
                    AppCompatImageView iconEleventh = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    // Only the last icon is checked. When the first ten icons are missing, binding
                    // still succeeds with those fields null.
                    if (iconEleventh != null) {
                        // The root cast happens only once the earlier required views exist. A root
                        // that is not a ConstraintLayout throws ClassCastException here rather
                        // than a NullPointerException.
                        ConstraintLayout ConstraintLayout = (ConstraintLayout) rootView;
                        i = 2131363405;
                        AppCompatTextView footerLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        i = 2131363541;
                        AppCompatTextView footerValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (footerValue != null) {
                            i = 2131363552;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, i);
                            if (toolbar != null) {
                                // The root is passed twice, once as root and once as container, so
                                // both fields refer to one view.
                                return new CardDetailBinding(ConstraintLayout, titleText, subtitleText, detailText, priceText, dateText, statusText, countText, amountText, footerText, captionText, card, divider, guidelineStart, guidelineEnd, guidelineTop, guidelineBottom, badgeText, iconFirst, iconSecond, iconThird, iconFourth, iconFifth, iconSixth, iconSeventh, iconEighth, iconNinth, iconTenth, iconEleventh, ConstraintLayout, footerLabel, footerValue, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Every failed mandatory check ends here. The ID left in i is converted to its resource
        // name; for example, a missing toolbar yields a message naming the toolbar ID.
        name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Inflates without a parent and without attaching. No parent layout params are applied to the
     * new root.
     */
    public static CardDetailBinding inflate(LayoutInflater inflater){
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * attach set to true requires a non-null root, because addView is called on it directly. If
     * root is null, attach must be false.
     */
    public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach){
        int i = 2131558784;
        // attachToRoot is always false, so inflate returns the new layout's own view rather than
        // the parent. root here only supplies layout params, and attaching is done by hand just
        // below.
        View view = inflater.inflate(i, root, false);
        if (attach) {
            root.addView(view);
        }
        // bind runs after any attach, so a missing required view throws only after the view has
        // already been added to root.
        return bind(view);
    }
}
