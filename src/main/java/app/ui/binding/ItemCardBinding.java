/*
 * Binds a card item layout. inflate creates the view tree from a fixed layout resource and hands
 * it to bind, which finds five required children in order and fails on the first one missing. The
 * root ConstraintLayout is kept both as the private root for getRoot and as the public layout
 * field. Attaching to a parent is done by inflate itself after inflation, not by the inflater.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding {
    /**
     * This is the same object as the root; bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView footer;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;

    private ItemCardBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatTextView title,
                            @NonNull AppCompatTextView subtitle,
                            @NonNull View divider,
                            @NonNull AppCompatImageView image,
                            @NonNull ConstraintLayout layout,
                            @NonNull AppCompatTextView footer) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
        this.image = image;
        this.layout = layout;
        this.footer = footer;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View view) {
        int i = 2131362854;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362854);
        if (title != null) {
            i = 2131363171;
            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363171);
            if (subtitle != null) {
                i = 2131363300;
                View divider = ViewBindings.findChildViewById(view, 2131363300);
                if (divider != null) {
                    i = 2131363333;
                    AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363333);
                    if (image != null) {
                        // The root cast occurs before the footer lookup, so a wrong root type
                        // fails before a missing footer is reported.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = 2131363446;
                        AppCompatTextView footer = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363446);
                        if (footer != null) {
                            return new ItemCardBinding(constraintLayout, title, subtitle, divider, image, constraintLayout, footer);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Creates a detached tree. With no parent, no parent layout params are applied to the
        // inflated root and the view is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the inflater can build layout params for it; attachment is
        // false here and is handled below.
        View inflate = layoutInflater.inflate(2131558619, viewGroup, false);
        // A true flag requires a non-null viewGroup, since addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind then checks the fresh tree, so a layout lacking any required child throws instead
        // of returning.
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
