/*
 * Binds the locality card layout. inflate builds card_localidad and adds it to the parent only
 * when asked. bind finds its five required children by id, returning the binding or throwing with
 * the resource name of the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the plain card of a locality page: a title with an icon, a text line, a container for the
 * card's rows and an action line at the bottom.
 */
public final class LocalidadCardBinding {
    private final LinearLayout root;

    public final AppCompatTextView title;

    public final AppCompatImageView image;

    public final AppCompatTextView text;

    public final LinearLayout contenedor;

    public final AppCompatTextView action;

    private LocalidadCardBinding(LinearLayout rootView, AppCompatTextView title, AppCompatImageView image,
            AppCompatTextView text, LinearLayout contenedor, AppCompatTextView action) {
        this.root = rootView;
        this.title = title;
        this.image = image;
        this.text = text;
        this.contenedor = contenedor;
        this.action = action;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static LocalidadCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets the root take layout params from it; the
        // view is added only afterwards, and only on request.
        View root = inflater.inflate(R.layout.card_localidad, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run from title to action, and each one must succeed before the next is tried.
     */
    public static LocalidadCardBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a nested check fails it still holds the id
        // that was not found; for example, a card without cardText ends with id = R.id.cardText.
        int id = R.id.cardTitle;
        AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.cardImage;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.cardText;
                AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    id = R.id.cardContenedor;
                    LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
                    if (contenedor != null) {
                        id = R.id.cardAction;
                        AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
                        if (action != null) {
                            // Reached only with all five views found; the root must be a
                            // LinearLayout or the cast throws.
                            return new LocalidadCardBinding((LinearLayout) rootView, title, image, text, contenedor, action);
                        }
                    }
                }
            }
        }
        // The message uses the full resource name rather than the bare number, so the missing view
        // can be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
