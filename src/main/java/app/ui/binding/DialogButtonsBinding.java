/*
 * Binds a dialog layout rooted at a ConstraintLayout to typed fields for two action buttons, title
 * and body text, an icon with its container, and a badge image. bind() walks eight child IDs in a
 * fixed sequence, with each lookup nested in the previous one's null check, so construction
 * happens only after all eight are found. Any absent child ends the walk early and becomes a
 * NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.R;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding {
    /**
     * Set from the view passed to bind(); every public field below is a descendant found under it.
     */
    private final ConstraintLayout rootView;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView iconImage;
    public final LinearLayout iconLayout;
    public final AppCompatImageView badgeImage;

    private DialogButtonsBinding(ConstraintLayout rootView, MaterialButton firstButton,
                                  MaterialButton secondButton, ConstraintLayout contentLayout,
                                  AppCompatTextView titleText, AppCompatTextView subtitleText,
                                  AppCompatImageView iconImage, LinearLayout iconLayout,
                                  AppCompatImageView badgeImage) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.iconLayout = iconLayout;
        this.badgeImage = badgeImage;
    }

    @NonNull
    public static DialogButtonsBinding bind(@NonNull View rootView) {
        // Holds the most recent ID tried; the fall-through after the nested ifs relies on it still
        // pointing at the view that came back null.
        int id;
        // The order of lookups decides which missing view is reported: if both buttons are absent,
        // only action_button1 is named, because the walk stops at the first null.
        id = R.id.action_button1;
        MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.action_button2;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = R.id.linearLayout2;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = R.id.text_title;
                    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.text_body;
                        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = R.id.icono;
                            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                            if (iconImage != null) {
                                id = R.id.iconLayout;
                                LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
                                if (iconLayout != null) {
                                    id = R.id.imageView9;
                                    AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
                                    if (badgeImage != null) {
                                        // The cast happens only after all children are found, so a
                                        // non-ConstraintLayout root with every child present fails
                                        // here with ClassCastException rather than the
                                        // missing-view error.
                                        return new DialogButtonsBinding((ConstraintLayout) rootView, firstButton,
                                                secondButton, contentLayout, titleText, subtitleText,
                                                iconImage, iconLayout, badgeImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the integer ID back to its package:type/entry string for the
        // message; it throws Resources.NotFoundException if the ID is unknown to the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
