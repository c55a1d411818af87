/*
 * Binds a LinearLayout section that holds six DatoPolenTemporalidad panels, either by inflating
 * its layout resource or by wrapping an existing view. Both inflate overloads end in bind, which
 * looks up the six panels in a fixed order and throws a NullPointerException naming the first one
 * absent. The root is cast to LinearLayout only after all six panels are found.
 * DetailScreenBinding3 also calls bind on one of its own children to build its nested section.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import utiles.DatoPolenTemporalidad;

public final class PollenTemporalBinding {
    private final LinearLayout rootView;

    public final DatoPolenTemporalidad alderPanel;

    public final DatoPolenTemporalidad birchPanel;

    public final DatoPolenTemporalidad poplarPanel;

    public final DatoPolenTemporalidad olivePanel;

    public final DatoPolenTemporalidad grassPanel;

    public final DatoPolenTemporalidad mugwortPanel;

    /**
     * Private; bind is the only caller, and it passes only non-null panels.
     */
    private PollenTemporalBinding(LinearLayout rootView,
            DatoPolenTemporalidad alderPanel,
            DatoPolenTemporalidad birchPanel, DatoPolenTemporalidad poplarPanel,
            DatoPolenTemporalidad olivePanel, DatoPolenTemporalidad grassPanel,
            DatoPolenTemporalidad mugwortPanel) {
        this.rootView = rootView;
        this.alderPanel = alderPanel;
        this.birchPanel = birchPanel;
        this.poplarPanel = poplarPanel;
        this.olivePanel = olivePanel;
        this.grassPanel = grassPanel;
        this.mugwortPanel = mugwortPanel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and no container layout params are applied.
     */
    public static PollenTemporalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PollenTemporalBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A given parent still supplies layout params, and
        // attaching is done separately below.
        View root = inflater.inflate(2131558465, parent, false);
        // Passing true with a null parent throws NullPointerException at addView, so
        // attachToParent requires a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PollenTemporalBinding bind(View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            // Storing id first means a break reports this exact panel; for example, a missing
            // olivePanel leaves id at 2131362984.
            id = 2131361887;
            DatoPolenTemporalidad alderPanel = ViewBindings.findChildViewById(rootView, id);
            if (alderPanel == null) {
                break missingId;
            }

            id = 2131361983;
            DatoPolenTemporalidad birchPanel = ViewBindings.findChildViewById(rootView, id);
            if (birchPanel == null) {
                break missingId;
            }

            id = 2131362528;
            DatoPolenTemporalidad poplarPanel = ViewBindings.findChildViewById(rootView, id);
            if (poplarPanel == null) {
                break missingId;
            }

            id = 2131362984;
            DatoPolenTemporalidad olivePanel = ViewBindings.findChildViewById(rootView, id);
            if (olivePanel == null) {
                break missingId;
            }

            id = 2131363048;
            DatoPolenTemporalidad grassPanel = ViewBindings.findChildViewById(rootView, id);
            if (grassPanel == null) {
                break missingId;
            }

            id = 2131363185;
            DatoPolenTemporalidad mugwortPanel = ViewBindings.findChildViewById(rootView, id);
            if (mugwortPanel == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a root of another type fails with
            // ClassCastException only after all six panels have been found.
            return new PollenTemporalBinding((LinearLayout) rootView, alderPanel, birchPanel,
                    poplarPanel, olivePanel, grassPanel, mugwortPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The prefix here is a literal, unlike the bindings that read it from ErrorMessages.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
