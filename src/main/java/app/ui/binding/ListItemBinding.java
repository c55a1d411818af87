package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import utiles.PreferenceImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a list row whose root must be a LinearLayout. All four child views are required.
 */
public final class ListItemBinding {
    private final LinearLayout rootLayout;

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final PreferenceImageView iconImage;
    public final AppCompatTextView valueText;

    private ListItemBinding(LinearLayout rootLayout, AppCompatTextView titleText,
            AppCompatTextView subtitleText, PreferenceImageView iconImage,
            AppCompatTextView valueText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    public static ListItemBinding bind(View view) {
        int id;
        // id tracks the lookup in progress, so the exception below names the first missing view
        // rather than the last one tried.
        id = 2131362272;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362272);
        if (titleText != null) {
            id = 2131362451;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362451);
            if (subtitleText != null) {
                id = 2131363333;
                PreferenceImageView iconImage = (PreferenceImageView) ViewBindings.findChildViewById(view, 2131363333);
                if (iconImage != null) {
                    id = 2131363446;
                    AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363446);
                    if (valueText != null) {
                        // The root is cast here, only after all four children were found.
                        return new ListItemBinding((LinearLayout) view, titleText,
                            subtitleText, iconImage,
                            valueText);
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
