/*
 * Wraps the three text views, one image and one guideline of a layout whose root is a
 * ConstraintLayout. Bind looks each child up by ID in a fixed order and returns an instance only
 * when all five are present. Otherwise it throws a NullPointerException that names the first
 * missing one.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a layout file.
 */
public final class GuidelineTextBinding {
    /**
     * Same object as containerLayout; both come from casting the view passed to bind.
     */
    private final ConstraintLayout rootView;

    public final AppCompatTextView textOne;

    public final ConstraintLayout containerLayout;

    public final Guideline guideline;

    public final AppCompatImageView imageView;

    public final AppCompatTextView textTwo;

    public final AppCompatTextView textThree;

    private GuidelineTextBinding(final ConstraintLayout rootView, final AppCompatTextView textOne,
            final ConstraintLayout containerLayout, final Guideline guideline,
            final AppCompatImageView imageView, final AppCompatTextView textTwo,
            final AppCompatTextView textThree) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.containerLayout = containerLayout;
        this.guideline = guideline;
        this.imageView = imageView;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    /**
     * Binds the given Android View, returning an instance of this class.
     * @param view The Android View to bind.
     * @return An new instance of this binding class
     */
    public static GuidelineTextBinding bind(final View view) {
        // Updated before each lookup so the exception message reports the view that was not found.
        int id;
        id = 2131362474;
        final AppCompatTextView textOne = ViewBindings.findChildViewById(view, 2131362474);
        if (textOne != null) {
            // Cast right after the first lookup, so a root that is not a ConstraintLayout fails
            // here with ClassCastException once textOne has been found.
            final ConstraintLayout containerLayout = (ConstraintLayout) view;
            id = 2131362573;
            final Guideline guideline = ViewBindings.findChildViewById(view, 2131362573);
            if (guideline != null) {
                id = 2131362635;
                final AppCompatImageView imageView = ViewBindings.findChildViewById(view, 2131362635);
                if (imageView != null) {
                    id = 2131362851;
                    final AppCompatTextView textTwo = ViewBindings.findChildViewById(view, 2131362851);
                    if (textTwo != null) {
                        id = 2131363170;
                        final AppCompatTextView textThree = ViewBindings.findChildViewById(view, 2131363170);
                        if (textThree != null) {
                            // Every one of the five lookups returned non-null by this point.
                            return new GuidelineTextBinding((ConstraintLayout) view, textOne, containerLayout, guideline, imageView, textTwo, textThree);
                        }
                    }
                }
            }
        }
        // Example: if imageView is missing, id was last set just before its lookup, so the message
        // carries that view's resource name, and textTwo and textThree are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
