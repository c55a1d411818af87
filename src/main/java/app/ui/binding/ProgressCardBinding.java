/*
 * Binds a layout rooted in a ConstraintLayout. bind finds nine required child views by resource
 * id, reuses the root itself as containerLayout, and hands everything to a private constructor.
 * Seven of these ids are the same ones CardProgressBinding looks up; this class adds a CardView
 * and a FrameLayout, which are found first. The first absent view ends binding with a
 * NullPointerException carrying its resource name, built from a literal prefix.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ProgressCardBinding {
    /**
     * Same object as containerLayout; both come from casting the view passed to bind.
     */
    private final ConstraintLayout rootView;

    /**
     * Found as a child by id. In CardProgressBinding, by contrast, the card is the root itself.
     */
    public final CardView cardContainer;

    public final ConstraintLayout contentLayout;

    public final FrameLayout frameLayout;

    /**
     * Not looked up: bind assigns the root itself to this field.
     */
    public final ConstraintLayout containerLayout;

    public final AppCompatImageView imageView;

    public final ProgressBar progressBar;

    public final CardView secondaryCard;

    public final View divider;

    public final AppCompatTextView titleText;

    public final AppCompatImageView iconImage;

    /**
     * Private; only bind constructs instances, after every lookup has succeeded.
     */
    private ProgressCardBinding(ConstraintLayout rootView,
            CardView cardContainer, ConstraintLayout contentLayout,
            FrameLayout frameLayout, ConstraintLayout containerLayout,
            AppCompatImageView imageView, ProgressBar progressBar,
            CardView secondaryCard, View divider,
            AppCompatTextView titleText, AppCompatImageView iconImage) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.secondaryCard = secondaryCard;
        this.divider = divider;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    public static ProgressCardBinding bind(View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            // Each id is written before its lookup so that a break reports that view; for example,
            // a missing frameLayout leaves id at 2131362212.
            id = 2131362071;
            CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = 2131362155;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362212;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The cast happens partway through the sequence. A root that is not a ConstraintLayout
            // passes the first three lookups, then throws ClassCastException before imageView is
            // searched.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = 2131362687;
            // The lookup result is cast at assignment, so a view of the wrong class under this id
            // throws ClassCastException rather than being reported as missing.
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363156;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131363209;
            CardView secondaryCard = ViewBindings.findChildViewById(rootView, id);
            if (secondaryCard == null) {
                break missingId;
            }

            id = 2131363366;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131363547;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363605;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Casts the root a second time for rootView; the result is the same object as
            // containerLayout.
            return new ProgressCardBinding((ConstraintLayout) rootView, cardContainer,
                    contentLayout, frameLayout, containerLayout, imageView, progressBar,
                    secondaryCard, divider, titleText, iconImage);
        }
        // Reached only via a break, with id still holding the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
