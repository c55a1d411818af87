/*
 * Binds a grid of up to seven icons, plus a group and a label, under a ConstraintLayout root. bind
 * searches for the children in a fixed order and requires the group, the first five icons and the
 * label. The sixth and seventh icons may be absent and are then stored as null. Callers must
 * null-check icon6 and icon7 before use; every other field is non-null once bind returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;

public final class ImageGridBinding {
    @NonNull
    public final Group group;
    @NonNull
    public final AppCompatImageView icon1;
    @NonNull
    public final AppCompatImageView icon2;
    @NonNull
    public final AppCompatImageView icon3;
    @NonNull
    public final AppCompatImageView icon4;
    @NonNull
    public final AppCompatImageView icon5;
    /**
     * This is null when the inflated layout lacks the child, and the same holds for icon7; bind
     * does not fail on their account.
     */
    @Nullable
    public final AppCompatImageView icon6;
    @Nullable
    public final AppCompatImageView icon7;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    private final ConstraintLayout rootView;

    private ImageGridBinding(@NonNull ConstraintLayout rootView,
                             @NonNull Group group,
                             @NonNull AppCompatImageView icon1,
                             @NonNull AppCompatImageView icon2,
                             @NonNull AppCompatImageView icon3,
                             @NonNull AppCompatImageView icon4,
                             @NonNull AppCompatImageView icon5,
                             @Nullable AppCompatImageView icon6,
                             @Nullable AppCompatImageView icon7,
                             @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.group = group;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.label = label;
    }

    @NonNull
    public static ImageGridBinding bind(@NonNull View view) {
        // i holds the ID of the current required lookup for the error message; the optional
        // lookups below do not touch it.
        int i = 2131362530;
        Group group = (Group) ViewBindings.findChildViewById(view, 2131362530);
        if (group != null) {
            i = 2131362688;
            AppCompatImageView icon1 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362688);
            if (icon1 != null) {
                i = 2131362689;
                AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362689);
                if (icon2 != null) {
                    i = 2131362690;
                    AppCompatImageView icon3 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362690);
                    if (icon3 != null) {
                        i = 2131362691;
                        AppCompatImageView icon4 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362691);
                        if (icon4 != null) {
                            i = 2131362692;
                            AppCompatImageView icon5 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362692);
                            if (icon5 != null) {
                                // optional views, not checked for null
                                AppCompatImageView icon6 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362693);
                                AppCompatImageView icon7 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362694);
                                // This is set before the label lookup so a missing label is
                                // reported under its own ID rather than icon5's, which i would
                                // otherwise still hold.
                                i = 2131362767;
                                AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362767);
                                if (label != null) {
                                    // icon6 and icon7 go into the constructor as found, possibly
                                    // null. The root is cast here, so a root of another type
                                    // throws ClassCastException.
                                    return new ImageGridBinding((ConstraintLayout) view, group, icon1, icon2, icon3, icon4, icon5, icon6, icon7, label);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a missing required child reaches this throw; a missing optional icon never does. If
        // icon3 were missing, i would hold the fourth ID set in this method and the message would
        // name it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
