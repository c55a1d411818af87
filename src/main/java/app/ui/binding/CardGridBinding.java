/*
 * Holds typed references to the three cards, six images and six text views of one layout, so
 * callers can reach them without repeated lookups. The static bind method is the only way to build
 * an instance. It looks each child up by resource ID beneath the given root, in a fixed order, and
 * stops at the first lookup that comes back null. On success every public field is non-null and
 * points into the hierarchy rooted at the passed view. On failure a NullPointerException names the
 * first missing ID. An instance holds no other state and never refreshes, so a newly inflated
 * hierarchy needs a new bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a layout file.
 */
public final class CardGridBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; containerLayout refers to this same
     * object.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and set once in the constructor, so it keeps pointing at the
     * view found during bind even if that view is later removed from the hierarchy.
     */
    public final CardView cardOne;

    public final CardView cardTwo;

    public final CardView cardThree;

    public final AppCompatImageView imageOne;

    public final AppCompatImageView imageTwo;

    public final AppCompatImageView imageThree;

    public final AppCompatTextView textOne;

    public final AppCompatTextView textTwo;

    public final AppCompatTextView textThree;

    public final AppCompatTextView textFour;

    public final AppCompatTextView textFive;

    public final AppCompatTextView textSix;

    /**
     * Same object as rootView. Bind casts the root view instead of searching for it, so this field
     * can never trigger the missing-view error.
     */
    public final ConstraintLayout containerLayout;

    public final AppCompatImageView imageFour;

    public final AppCompatImageView imageFive;

    public final AppCompatImageView imageSix;

    /**
     * Private so that instances come only from bind, which checks every argument for null before
     * calling it.
     */
    private CardGridBinding(final ConstraintLayout rootView, final CardView cardOne,
            final CardView cardTwo, final CardView cardThree, final AppCompatImageView imageOne,
            final AppCompatImageView imageTwo, final AppCompatImageView imageThree,
            final AppCompatTextView textOne, final AppCompatTextView textTwo,
            final AppCompatTextView textThree, final AppCompatTextView textFour,
            final AppCompatTextView textFive, final AppCompatTextView textSix,
            final ConstraintLayout containerLayout, final AppCompatImageView imageFour,
            final AppCompatImageView imageFive, final AppCompatImageView imageSix) {
        this.rootView = rootView;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.containerLayout = containerLayout;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
    }

    /**
     * Binds the given Android View, returning an instance of this class.
     * @param view The Android View to bind.
     * @return An new instance of this binding class
     */
    public static CardGridBinding bind(final View view) {
        // Holds the ID of the lookup being attempted. Each step updates it before searching, so
        // when the chain falls through, the error message names the view that was missing rather
        // than one that was found.
        int id;
        id = 2131362073;
        // findChildViewById looks for the ID among the root's descendants and returns null when
        // nothing matches. The result is cast to the declared type on assignment, so a view with
        // this ID but of another class fails with ClassCastException rather than with the
        // missing-view error.
        final CardView cardOne = ViewBindings.findChildViewById(view, 2131362073);
        if (cardOne != null) {
            id = 2131362074;
            final CardView cardTwo = ViewBindings.findChildViewById(view, 2131362074);
            if (cardTwo != null) {
                id = 2131362075;
                final CardView cardThree = ViewBindings.findChildViewById(view, 2131362075);
                if (cardThree != null) {
                    id = 2131362688;
                    final AppCompatImageView imageOne = ViewBindings.findChildViewById(view, 2131362688);
                    if (imageOne != null) {
                        id = 2131362689;
                        final AppCompatImageView imageTwo = ViewBindings.findChildViewById(view, 2131362689);
                        if (imageTwo != null) {
                            id = 2131362690;
                            final AppCompatImageView imageThree = ViewBindings.findChildViewById(view, 2131362690);
                            if (imageThree != null) {
                                id = 2131363028;
                                final AppCompatTextView textOne = ViewBindings.findChildViewById(view, 2131363028);
                                if (textOne != null) {
                                    id = 2131363029;
                                    final AppCompatTextView textTwo = ViewBindings.findChildViewById(view, 2131363029);
                                    if (textTwo != null) {
                                        id = 2131363030;
                                        final AppCompatTextView textThree = ViewBindings.findChildViewById(view, 2131363030);
                                        if (textThree != null) {
                                            id = 2131363031;
                                            final AppCompatTextView textFour = ViewBindings.findChildViewById(view, 2131363031);
                                            if (textFour != null) {
                                                id = 2131363032;
                                                final AppCompatTextView textFive = ViewBindings.findChildViewById(view, 2131363032);
                                                if (textFive != null) {
                                                    id = 2131363033;
                                                    final AppCompatTextView textSix = ViewBindings.findChildViewById(view, 2131363033);
                                                    if (textSix != null) {
                                                        // The root itself becomes containerLayout. The cast
                                                        // throws ClassCastException if the root is not a
                                                        // ConstraintLayout, even though the twelve earlier
                                                        // lookups all succeeded.
                                                        final ConstraintLayout containerLayout = (ConstraintLayout) view;
                                                        id = 2131363605;
                                                        final AppCompatImageView imageFour = ViewBindings.findChildViewById(view, 2131363605);
                                                        if (imageFour != null) {
                                                            id = 2131363607;
                                                            final AppCompatImageView imageFive = ViewBindings.findChildViewById(view, 2131363607);
                                                            if (imageFive != null) {
                                                                id = 2131363608;
                                                                final AppCompatImageView imageSix = ViewBindings.findChildViewById(view, 2131363608);
                                                                if (imageSix != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null. The root is cast again for rootView, so
                                                                    // rootView and containerLayout end up as the same
                                                                    // instance.
                                                                    return new CardGridBinding((ConstraintLayout) view, cardOne, cardTwo, cardThree, imageOne, imageTwo, imageThree, textOne, textTwo, textThree, textFour, textFive, textSix, containerLayout, imageFour, imageFive, imageSix);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and getResourceName turns the last assigned id
        // into its full resource name for the message. Example: if textThree is absent, id holds
        // the value set just before that lookup, so the message names textThree's view. The six
        // text and image lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
