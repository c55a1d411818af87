package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import utiles.DatoPolenTemporalidad;

/**
 * Holds the six DatoPolenTemporalidad children of a LinearLayout root. Once bind returns, every
 * field is non-null.
 */
public final class PollenTemporalBinding {
    private final LinearLayout rootView;

    public final DatoPolenTemporalidad temporalidad;

    public final DatoPolenTemporalidad temporalidad1;

    public final DatoPolenTemporalidad temporalidad2;

    public final DatoPolenTemporalidad temporalidad3;

    public final DatoPolenTemporalidad temporalidad4;

    public final DatoPolenTemporalidad temporalidad5;

    private PollenTemporalBinding(LinearLayout rootView,
            DatoPolenTemporalidad temporalidad,
            DatoPolenTemporalidad temporalidad1, DatoPolenTemporalidad temporalidad2,
            DatoPolenTemporalidad temporalidad3, DatoPolenTemporalidad temporalidad4,
            DatoPolenTemporalidad temporalidad5) {
        this.rootView = rootView;
        this.temporalidad = temporalidad;
        this.temporalidad1 = temporalidad1;
        this.temporalidad2 = temporalidad2;
        this.temporalidad3 = temporalidad3;
        this.temporalidad4 = temporalidad4;
        this.temporalidad5 = temporalidad5;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated with no parent, so layout params on the layout's root element are not
     * resolved against any container.
     */
    public static PollenTemporalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PollenTemporalBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; it is added by hand afterwards. That way
        // bind always gets the inflated root, not the parent that an attaching inflate would
        // return.
        View root = inflater.inflate(2131558465, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout. The cast happens only after all six children are found, so
     * a wrong root type surfaces as ClassCastException rather than a missing-view error.
     */
    public static PollenTemporalBinding bind(View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            id = 2131361887;
            DatoPolenTemporalidad temporalidad = ViewBindings.findChildViewById(rootView, id);
            if (temporalidad == null) {
                break missingId;
            }

            id = 2131361983;
            DatoPolenTemporalidad temporalidad1 = ViewBindings.findChildViewById(rootView, id);
            if (temporalidad1 == null) {
                break missingId;
            }

            id = 2131362528;
            DatoPolenTemporalidad temporalidad2 = ViewBindings.findChildViewById(rootView, id);
            if (temporalidad2 == null) {
                break missingId;
            }

            id = 2131362984;
            DatoPolenTemporalidad temporalidad3 = ViewBindings.findChildViewById(rootView, id);
            if (temporalidad3 == null) {
                break missingId;
            }

            id = 2131363048;
            DatoPolenTemporalidad temporalidad4 = ViewBindings.findChildViewById(rootView, id);
            if (temporalidad4 == null) {
                break missingId;
            }

            id = 2131363185;
            DatoPolenTemporalidad temporalidad5 = ViewBindings.findChildViewById(rootView, id);
            if (temporalidad5 == null) {
                break missingId;
            }

            return new PollenTemporalBinding((LinearLayout) rootView, temporalidad, temporalidad1,
                    temporalidad2, temporalidad3, temporalidad4, temporalidad5);
        }
        // The message gives the id's resource name rather than its raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // This is thrown as NullPointerException although nothing was dereferenced. Callers
        // catching NPE will also catch this.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
