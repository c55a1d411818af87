package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a layout file.
 */
public final class ScrollableImagesBinding {
    private final NestedScrollView rootView;

    public final AppCompatImageView imageOne;

    public final AppCompatImageView imageTwo;

    public final AppCompatImageView imageThree;

    public final AppCompatImageView imageFour;

    public final AppCompatImageView imageFive;

    public final AppCompatTextView textOne;

    public final AppCompatTextView textTwo;

    public final AppCompatTextView textThree;

    public final AppCompatTextView textFour;

    private ScrollableImagesBinding(final NestedScrollView rootView,
            final AppCompatImageView imageOne, final AppCompatImageView imageTwo,
            final AppCompatImageView imageThree, final AppCompatImageView imageFour,
            final AppCompatImageView imageFive, final AppCompatTextView textOne,
            final AppCompatTextView textTwo, final AppCompatTextView textThree,
            final AppCompatTextView textFour) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    /**
     * Binds the given Android View, returning an instance of this class.
     * @param view The Android View to bind.
     * @return An new instance of this binding class
     */
    public static ScrollableImagesBinding bind(final View view) {
        // The images are checked first, then the texts, nested so that the first null stops the
        // search. Each lookup sets id first, so the error always names the right child.
        int id;
        id = 2131362663;
        final AppCompatImageView imageOne = ViewBindings.findChildViewById(view, 2131362663);
        if (imageOne != null) {
            id = 2131362664;
            final AppCompatImageView imageTwo = ViewBindings.findChildViewById(view, 2131362664);
            if (imageTwo != null) {
                id = 2131362665;
                final AppCompatImageView imageThree = ViewBindings.findChildViewById(view, 2131362665);
                if (imageThree != null) {
                    id = 2131362666;
                    final AppCompatImageView imageFour = ViewBindings.findChildViewById(view, 2131362666);
                    if (imageFour != null) {
                        id = 2131362667;
                        final AppCompatImageView imageFive = ViewBindings.findChildViewById(view, 2131362667);
                        if (imageFive != null) {
                            id = 2131363475;
                            final AppCompatTextView textOne = ViewBindings.findChildViewById(view, 2131363475);
                            if (textOne != null) {
                                id = 2131363477;
                                final AppCompatTextView textTwo = ViewBindings.findChildViewById(view, 2131363477);
                                if (textTwo != null) {
                                    id = 2131363478;
                                    final AppCompatTextView textThree = ViewBindings.findChildViewById(view, 2131363478);
                                    if (textThree != null) {
                                        id = 2131363479;
                                        final AppCompatTextView textFour = ViewBindings.findChildViewById(view, 2131363479);
                                        if (textFour != null) {
                                            // The root cast happens only after all nine children
                                            // are found. A wrong root type therefore shows up as
                                            // ClassCastException, not as the missing-view message.
                                            return new ScrollableImagesBinding((NestedScrollView) view, imageOne, imageTwo, imageThree, imageFour, imageFive, textOne, textTwo, textThree, textFour);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing child is named, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of this class using the given LayoutInflater.
     * @param layoutInflater The LayoutInflater, used to inflate the underlying layout
     * @return An new instance of this binding class
     */
    public static ScrollableImagesBinding inflate(final LayoutInflater layoutInflater) {
        // With a null parent, no layout params are generated for the scroll view root.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates a new instance of this class using the given LayoutInflater.
     * @param layoutInflater The LayoutInflater, used to inflate the underlying layout
     * @param parent Optional - The parent that this layout will eventually be attached to
     * @param attachToParent Whether this layout should be immediately attached to the given parent
     * @return An new instance of this binding class
     */
    public static ScrollableImagesBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Attach stays false so that bind receives the scroll view itself. parent only supplies
        // layout params unless it is attached below.
        final View view = layoutInflater.inflate(2131558759, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the NestedScrollView, the type that the bind cast requires.
     */
    public NestedScrollView getRoot() {
        return rootView;
    }
}
