/*
 * Inflates or binds a ConstraintLayout tree holding a Flow helper and six QAirHora views. inflate
 * creates the tree from a fixed layout resource, optionally attaches it to a parent, and then
 * calls bind. bind finds each child by id, casts it, and stores it in a final field. If any lookup
 * returns null, the labeled block is left early and a NullPointerException names the missing
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import utiles.QAirHora;
import androidx.viewbinding.ViewBindings;

public final class FlowHorasBinding {
    /**
     * Returned by getRoot. bind fills it by casting the root to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final QAirHora horaFirst;

    /**
     * The Flow helper is looked up like the views, and a missing Flow aborts binding the same way.
     */
    public final Flow flow;

    public final QAirHora horaSecond;

    public final QAirHora horaThird;

    public final QAirHora horaFourth;

    public final QAirHora horaFifth;

    public final QAirHora horaSixth;

    private FlowHorasBinding(ConstraintLayout rootView, QAirHora horaFirst, Flow flow, QAirHora horaSecond, QAirHora horaThird, QAirHora horaFourth, QAirHora horaFifth, QAirHora horaSixth) {
        this.rootView = rootView;
        this.horaFirst = horaFirst;
        this.flow = flow;
        this.horaSecond = horaSecond;
        this.horaThird = horaThird;
        this.horaFourth = horaFourth;
        this.horaFifth = horaFifth;
        this.horaSixth = horaSixth;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent.
     */
    public static FlowHorasBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FlowHorasBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the root. When a parent is given, it
        // still supplies the root's layout params.
        View root = inflater.inflate(2131558689, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a ConstraintLayout root. The cast happens at construction, after all seven lookups
     * have succeeded.
     */
    public static FlowHorasBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Any break leaves id at the failed lookup; for example, it is 2131363044 if horaThird is
        // absent.
        missingId: {
            id = 2131362130;
            QAirHora horaFirst = (QAirHora) ViewBindings.findChildViewById(rootView, 2131362130);
            if (horaFirst == null) {
                break missingId;
            }
            id = 2131362482;
            Flow flow = (Flow) ViewBindings.findChildViewById(rootView, 2131362482);
            if (flow == null) {
                break missingId;
            }
            id = 2131363008;
            QAirHora horaSecond = (QAirHora) ViewBindings.findChildViewById(rootView, 2131363008);
            if (horaSecond == null) {
                break missingId;
            }
            id = 2131363044;
            QAirHora horaThird = (QAirHora) ViewBindings.findChildViewById(rootView, 2131363044);
            if (horaThird == null) {
                break missingId;
            }
            id = 2131363121;
            QAirHora horaFourth = (QAirHora) ViewBindings.findChildViewById(rootView, 2131363121);
            if (horaFourth == null) {
                break missingId;
            }
            id = 2131363122;
            QAirHora horaFifth = (QAirHora) ViewBindings.findChildViewById(rootView, 2131363122);
            if (horaFifth == null) {
                break missingId;
            }
            id = 2131363363;
            QAirHora horaSixth = (QAirHora) ViewBindings.findChildViewById(rootView, 2131363363);
            if (horaSixth == null) {
                break missingId;
            }
            return new FlowHorasBinding((ConstraintLayout) rootView, horaFirst, flow, horaSecond,
                    horaThird, horaFourth, horaFifth, horaSixth);
        }
        // Builds the message from the resource name of the recorded id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
