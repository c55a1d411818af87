/*
 * Binds an inflated ConstraintLayout by finding its one required button by view ID. The same root
 * object is kept both as the private root and as the public container.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class ButtonLayoutBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout container;

    public final MaterialButton actionButton;

    private ButtonLayoutBinding(ConstraintLayout root, ConstraintLayout container, MaterialButton actionButton) {
        this.root = root;
        this.container = container;
        this.actionButton = actionButton;
    }

    public static ButtonLayoutBinding bind(View rootView){
        int i;
        String name;
        // This cast assumes the view passed in is a ConstraintLayout; any other type throws
        // ClassCastException before the button lookup runs.
        ConstraintLayout ConstraintLayout = (ConstraintLayout) rootView;
        i = 2131362777;
        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
        if (actionButton != null) {
            return new ButtonLayoutBinding(ConstraintLayout, ConstraintLayout, actionButton);
        }
        // Reached only when the button is absent. Because i still holds the ID that was just
        // searched, the message names that view's resource.
        name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
