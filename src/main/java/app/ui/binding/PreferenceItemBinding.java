/*
 * Binds a preference row holding a switch, a title, a progress indicator, a divider and an icon.
 * inflate creates the row from a fixed layout resource and passes it to bind, which looks up the
 * five children in order and throws on the first one missing; otherwise every field is non-null.
 * The root ConstraintLayout fills both the private root used by getRoot and the public container
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import utiles.PreferenceImageView;
import androidx.viewbinding.ViewBindings;

public final class PreferenceItemBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * This is not a separate child view: bind assigns the root itself here.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final MaterialSwitch switchEnabled;
    @NonNull
    public final View divider;
    @NonNull
    public final PreferenceImageView icon;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Parameters are positional and their order differs from the field declarations, so any change
     * here must match the argument order in bind.
     */
    private PreferenceItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialSwitch materialSwitch, @NonNull AppCompatTextView appCompatTextView, @NonNull CircularProgressIndicator progressIndicator, @NonNull View view, @NonNull PreferenceImageView preferenceImageView, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.switchEnabled = materialSwitch;
        this.title = appCompatTextView;
        this.progressIndicator = progressIndicator;
        this.divider = view;
        this.icon = preferenceImageView;
        this.container = constraintLayout;
    }

    @NonNull
    public static PreferenceItemBinding bind(@NonNull View view) {
        // i is overwritten before each lookup, so the message below names the child that was not
        // found.
        int i = 2131362102;
        MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, 2131362102);
        if (materialSwitch != null) {
            i = 2131362854;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362854);
            if (appCompatTextView != null) {
                i = 2131363158;
                CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, 2131363158);
                if (progressIndicator != null) {
                    i = 2131363300;
                    View divider = ViewBindings.findChildViewById(view, 2131363300);
                    if (divider != null) {
                        i = 2131363333;
                        PreferenceImageView preferenceImageView = (PreferenceImageView) ViewBindings.findChildViewById(view, 2131363333);
                        if (preferenceImageView != null) {
                            // The root is cast only after all children are present; a root of
                            // another type throws ClassCastException rather than the missing-view
                            // error.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            return new PreferenceItemBinding(constraintLayout, materialSwitch, appCompatTextView, progressIndicator, divider, preferenceImageView, constraintLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PreferenceItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        int i = 7 | 0;
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PreferenceItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, if any, is used only for layout params; attaching is deferred to the flag
        // check below.
        View inflate = layoutInflater.inflate(2131558618, viewGroup, false);
        // With the flag true, viewGroup must not be null, as addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        // A layout missing any required child makes this call throw.
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
