/*
 * Wraps a view tree whose root is a CardView and resolves seven required child views by resource
 * id into public final fields. bind runs the lookups in a fixed order inside a labeled block. The
 * first null result leaves that block and becomes a NullPointerException whose text is
 * ErrorMessages.missingViewPrefix followed by the resource name of the missing id. When every
 * lookup succeeds, the root is cast and passed to the private constructor.
 */
package app.ui.binding;

import messages.errors.ErrorMessages;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CardProgressBinding {
    /**
     * Holds the same object as cardContainer, because bind passes the cast root for both
     * constructor arguments.
     */
    private final androidx.cardview.widget.CardView rootView;

    public final ConstraintLayout contentLayout;

    /**
     * This is not a child lookup: it is the root view itself, cast in bind, so it is identical to
     * rootView.
     */
    public final androidx.cardview.widget.CardView cardContainer;

    public final AppCompatImageView imageIcon;

    public final ProgressBar progressBar;

    public final CardView secondaryCard;

    public final View divider;

    public final AppCompatTextView titleText;

    public final AppCompatImageView imageAction;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private CardProgressBinding(androidx.cardview.widget.CardView rootView,
            ConstraintLayout contentLayout,
            androidx.cardview.widget.CardView cardContainer,
            AppCompatImageView imageIcon, ProgressBar progressBar,
            CardView secondaryCard, View divider,
            AppCompatTextView titleText, AppCompatImageView imageAction) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.cardContainer = cardContainer;
        this.imageIcon = imageIcon;
        this.progressBar = progressBar;
        this.secondaryCard = secondaryCard;
        this.divider = divider;
        this.titleText = titleText;
        this.imageAction = imageAction;
    }

    public static CardProgressBinding bind(View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            // Each id is stored before its lookup so that a break reports exactly the view that
            // failed; for example, if titleText is absent, id is 2131363547 when the block exits
            // and that id's resource name goes into the message.
            id = 2131362155;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root must be a CardView or this cast throws ClassCastException; the cast runs
            // only after contentLayout is found, so a missing contentLayout is reported first.
            androidx.cardview.widget.CardView cardContainer = (androidx.cardview.widget.CardView) rootView;

            id = 2131362687;
            // The generic lookup result is cast to the declared type at assignment, so a view of
            // another class under this id raises ClassCastException rather than counting as
            // missing.
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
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
            AppCompatImageView imageAction = ViewBindings.findChildViewById(rootView, id);
            if (imageAction == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; any break skips this return and falls
            // through to the throw below.
            return new CardProgressBinding(cardContainer, contentLayout,
                    cardContainer, imageIcon, progressBar, secondaryCard, divider, titleText,
                    imageAction);
        }
        // Converts the numeric id held at the break into its resource name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ErrorMessages.missingViewPrefix.concat(missingId));
    }
}
