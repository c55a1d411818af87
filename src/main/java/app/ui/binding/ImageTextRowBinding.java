/*
 * Resolves two images and two text views beneath a ConstraintLayout root by resource ID and keeps
 * them as final fields. Bind checks them one after another and builds the instance only when all
 * four exist. The first absent view stops the chain with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a layout file.
 */
public final class ImageTextRowBinding {
    /**
     * The view given to bind, cast to ConstraintLayout in the constructor call.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView imageOne;

    public final AppCompatImageView imageTwo;

    public final AppCompatTextView textOne;

    public final AppCompatTextView textTwo;

    private ImageTextRowBinding(final ConstraintLayout rootView, final AppCompatImageView imageOne,
            final AppCompatImageView imageTwo, final AppCompatTextView textOne,
            final AppCompatTextView textTwo) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    /**
     * Binds the given Android View, returning an instance of this class.
     * @param view The Android View to bind.
     * @return An new instance of this binding class
     */
    public static ImageTextRowBinding bind(final View view) {
        // Tracks the ID being searched so the failure message names the missing view.
        int id;
        id = 2131362114;
        final AppCompatImageView imageOne = ViewBindings.findChildViewById(view, 2131362114);
        if (imageOne != null) {
            id = 2131363047;
            final AppCompatImageView imageTwo = ViewBindings.findChildViewById(view, 2131363047);
            if (imageTwo != null) {
                id = 2131363504;
                final AppCompatTextView textOne = ViewBindings.findChildViewById(view, 2131363504);
                if (textOne != null) {
                    id = 2131363505;
                    final AppCompatTextView textTwo = ViewBindings.findChildViewById(view, 2131363505);
                    if (textTwo != null) {
                        // The root cast happens only here, after all four lookups, so a wrong root
                        // type surfaces as ClassCastException rather than as the missing-view
                        // error.
                        return new ImageTextRowBinding((ConstraintLayout) view, imageOne, imageTwo, textOne, textTwo);
                    }
                }
            }
        }
        // When control arrives here, id still holds the failed lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
