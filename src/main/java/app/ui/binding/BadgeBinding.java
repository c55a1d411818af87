/*
 * Looks up an icon and a text label beneath a ConstraintLayout root, in that order, and keeps them
 * with the root in final fields. Instances come only from bind, after both lookups succeed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class BadgeBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    private final ConstraintLayout rootView;

    private BadgeBinding(@NonNull ConstraintLayout rootView,
                         @NonNull AppCompatImageView icon,
                         @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static BadgeBinding bind(@NonNull View view) {
        // i holds the ID being looked up, so the exception can name the first child that is
        // missing.
        int i = 2131362660;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362660);
        if (icon != null) {
            i = 2131363470;
            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363470);
            if (label != null) {
                return new BadgeBinding((ConstraintLayout) view, icon, label);
            }
        }
        // If the icon is found but the label is missing, i holds the second ID and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
