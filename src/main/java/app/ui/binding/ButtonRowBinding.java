/*
 * Holds typed references to a row layout whose root is a RelativeLayout: three buttons, an icon
 * and a message text. inflate turns the layout resource into a view and passes it to bind. bind
 * looks up each child by ID in a fixed order and builds the holder only when all five exist;
 * otherwise it throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding {
    public final MaterialButton negativeButton;
    public final MaterialButton neutralButton;
    public final MaterialButton positiveButton;
    private final RelativeLayout root;
    public final AppCompatImageView iconView;
    public final AppCompatTextView messageText;

    /**
     * Parameters are matched by position, and three of them are MaterialButton, so swapping the
     * order here or in bind still compiles but wires a button to the wrong field.
     */
    private ButtonRowBinding(RelativeLayout relativeLayout, MaterialButton materialButton, MaterialButton materialButton2, AppCompatImageView appCompatImageView, MaterialButton materialButton3, AppCompatTextView appCompatTextView) {
        this.root = relativeLayout;
        this.positiveButton = materialButton;
        this.negativeButton = materialButton2;
        this.iconView = appCompatImageView;
        this.neutralButton = materialButton3;
        this.messageText = appCompatTextView;
    }

    public static ButtonRowBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so the throw at the end names exactly
        // the view that failed; for example, if the first button is found but 2131362008 is not,
        // the message names 2131362008.
        int i = 2131362000;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362000);
        if (materialButton != null) {
            i = 2131362008;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, 2131362008);
            if (materialButton2 != null) {
                i = 2131362687;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362687);
                if (appCompatImageView != null) {
                    i = 2131363015;
                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, 2131363015);
                    if (materialButton3 != null) {
                        i = 2131363473;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363473);
                        if (appCompatTextView != null) {
                            // The root cast expects a RelativeLayout; any other root type throws
                            // ClassCastException even when every child was found.
                            return new ButtonRowBinding((RelativeLayout) view, materialButton, materialButton2, appCompatImageView, materialButton3, appCompatTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ButtonRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ButtonRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false and then adding the view by hand makes inflate return the layout's own
        // root rather than the parent. When z is true, viewGroup must be non-null or addView
        // throws NullPointerException.
        View inflate = layoutInflater.inflate(2131558783, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
