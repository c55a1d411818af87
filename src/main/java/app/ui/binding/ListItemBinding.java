/*
 * Binds a list row whose root is a LinearLayout, resolving two text views, a PreferenceImageView
 * and a third text view by id. bind stops at the first missing child and throws with its resource
 * name; otherwise it returns a binding holding all four plus the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import utiles.PreferenceImageView;

import androidx.viewbinding.ViewBindings;

public final class ListItemBinding {
    private final LinearLayout rootLayout;

    public final AppCompatTextView label;
    public final AppCompatTextView caption;
    public final PreferenceImageView image;
    public final AppCompatTextView value;

    private ListItemBinding(LinearLayout rootLayout, AppCompatTextView label,
            AppCompatTextView caption, PreferenceImageView image,
            AppCompatTextView value) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.caption = caption;
        this.image = image;
        this.value = value;
    }

    public static ListItemBinding bind(View view) {
        // id follows each lookup in turn, so a row lacking only the image reports the resource
        // name for 2131363333.
        int id;
        id = 2131362272;
        AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362272);
        if (label != null) {
            id = 2131362451;
            AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362451);
            if (caption != null) {
                id = 2131363333;
                PreferenceImageView image = (PreferenceImageView) ViewBindings.findChildViewById(view, 2131363333);
                if (image != null) {
                    id = 2131363446;
                    AppCompatTextView value = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363446);
                    if (value != null) {
                        // The root must be a LinearLayout; the cast throws ClassCastException
                        // otherwise, and it runs only after all four children were found.
                        return new ListItemBinding((LinearLayout) view, label,
                            caption, image,
                            value);
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
