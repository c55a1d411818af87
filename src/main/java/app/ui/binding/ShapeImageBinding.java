/*
 * Binds a ContenedorConstraint root holding an icon, a guideline, a shapeable photo, two text
 * views and an action image. bind looks up each child by view ID in a fixed order, and all six
 * must exist before the holder is built. The root is published both through getRoot and as
 * container, and any missing child ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import utiles.ContenedorConstraint;
import androidx.viewbinding.ViewBindings;

public final class ShapeImageBinding {
    public final AppCompatImageView icon;

    /**
     * This is the same ContenedorConstraint object as root, because bind passes the cast root for
     * both.
     */
    public final ContenedorConstraint container;

    private final ContenedorConstraint root;

    /**
     * Unlike the guidelines in the card detail binding, this one is required, and bind fails
     * without it.
     */
    public final Guideline guideline;

    public final ShapeableImageView photo;

    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    public final AppCompatImageView action;

    private ShapeImageBinding(ContenedorConstraint root, AppCompatImageView icon, ContenedorConstraint container, Guideline guideline, ShapeableImageView photo, AppCompatTextView title, AppCompatTextView subtitle, AppCompatImageView action) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.guideline = guideline;
        this.photo = photo;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    public ContenedorConstraint getRoot(){
        return this.root;
    }

    /**
     * The checks are nested: icon, guideline, photo, title, subtitle, action. The first null
     * result ends the search; for example, a missing title leaves i at the title ID, so the
     * subtitle and action lookups never run.
     */
    public static ShapeImageBinding bind(View rootView){
        int i;
        String name;
        i = 2131361872;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (icon != null) {
            // The cast follows the icon check. A root that is not a ContenedorConstraint throws
            // ClassCastException here instead of the missing-view error.
            ContenedorConstraint ContenedorConstraint = (ContenedorConstraint) rootView;
            i = 2131362567;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, i);
            if (guideline != null) {
                i = 2131362635;
                ShapeableImageView photo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
                if (photo != null) {
                    i = 2131362932;
                    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (title != null) {
                        i = 2131363215;
                        AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (subtitle != null) {
                            i = 2131363221;
                            AppCompatImageView action = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                            if (action != null) {
                                // Every field passed here has been null-checked, so no field of
                                // the returned holder is null.
                                return new ShapeImageBinding(ContenedorConstraint, icon, ContenedorConstraint, guideline, photo, title, subtitle, action);
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the first required child that was null. Its resource name completes
        // the exception message.
        name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
