/*
 * Binds a ConstraintLayout item holding an icon, a badge image and a label, all looked up by view
 * ID and all required. inflate creates the layout from a fixed layout ID, optionally adds it to a
 * parent, and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView icon;

    public final AppCompatImageView badge;

    public final AppCompatTextView label;

    private ImageTextItemBinding(ConstraintLayout root, AppCompatImageView icon, AppCompatImageView badge, AppCompatTextView label) {
        this.root = root;
        this.icon = icon;
        this.badge = badge;
        this.label = label;
    }

    public ConstraintLayout getRoot(){
        return this.root;
    }

    /**
     * The three checks are nested, so the first missing view ends the search. For example, a
     * present icon with a missing badge leaves i at the badge ID, and the label is never looked
     * up.
     */
    public static ImageTextItemBinding bind(View rootView){
        int i;
        String name;
        i = 2131362679;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (icon != null) {
            i = 2131362680;
            AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (badge != null) {
                i = 2131363472;
                AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (label != null) {
                    // The root is cast only at construction. A root of another type throws
                    // ClassCastException even when all children were found.
                    return new ImageTextItemBinding((ConstraintLayout) rootView, icon, badge, label);
                }
            }
        }
        // i names the first required child that was null, resolved to its resource name for the
        // message.
        name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater){
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * With attach true, root must be non-null. The view is inflated with attachToRoot false and
     * added by hand, so bind always receives the item's own root view.
     */
    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach){
        int i = 2131558608;
        View view = inflater.inflate(i, root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }
}
