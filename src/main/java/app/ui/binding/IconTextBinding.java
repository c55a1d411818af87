/*
 * Looks up two images and a text view under a ConstraintLayout root in a fixed order and exposes
 * them as final public fields, with getRoot returning the root itself. Because the constructor is
 * private, every instance has passed all three null checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class IconTextBinding {
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView text;

    private IconTextBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView image1,
                            @NonNull ImageView image2,
                            @NonNull TextView text) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.text = text;
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View view) {
        // i is updated before each lookup, so the error thrown below names whichever child was
        // missing first.
        int i = 2131362642;
        ImageView image1 = (ImageView) ViewBindings.findChildViewById(view, 2131362642);
        if (image1 != null) {
            i = 2131363081;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(view, 2131363081);
            if (image2 != null) {
                i = 2131363576;
                TextView text = (TextView) ViewBindings.findChildViewById(view, 2131363576);
                if (text != null) {
                    // The root is cast only after all children are found; a root of another type
                    // throws ClassCastException here.
                    return new IconTextBinding((ConstraintLayout) view, image1, image2, text);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
