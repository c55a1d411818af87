/*
 * Binds an already-inflated LinearLayout tree holding an icon, a panel, a ConstraintLayout, four
 * ElementoEsqui views and a caption. bind casts the root first, then looks up each child by id
 * inside a labeled block. A null result breaks out to a throw that names the recorded id. The root
 * fills both the private rootPanel and the public mainPanel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import utiles.ElementoEsqui;
import androidx.viewbinding.ViewBindings;

public final class SkiBinding {
    /**
     * When built by bind, this is the same object as rootPanel.
     */
    public final LinearLayout mainPanel;
    public final AppCompatImageView icon;
    public final LinearLayout panel;
    public final ConstraintLayout skiInfoLayout;
    public final ElementoEsqui skiFirst;
    public final ElementoEsqui skiSecond;
    public final ElementoEsqui skiThird;
    public final ElementoEsqui skiFourth;
    public final AppCompatTextView caption;

    private final LinearLayout rootPanel;

    private SkiBinding(LinearLayout rootPanel, LinearLayout mainPanel, AppCompatImageView icon,
            LinearLayout panel, ConstraintLayout skiInfoLayout, ElementoEsqui skiFirst,
            ElementoEsqui skiSecond, ElementoEsqui skiThird, ElementoEsqui skiFourth,
            AppCompatTextView caption) {
        this.rootPanel = rootPanel;
        this.mainPanel = mainPanel;
        this.icon = icon;
        this.panel = panel;
        this.skiInfoLayout = skiInfoLayout;
        this.skiFirst = skiFirst;
        this.skiSecond = skiSecond;
        this.skiThird = skiThird;
        this.skiFourth = skiFourth;
        this.caption = caption;
    }

    public static SkiBinding bind(View rootView) {
        // Cast before any lookup, so a root of another type fails with ClassCastException before
        // any child is checked.
        LinearLayout rootPanel = (LinearLayout) rootView;
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Breaking here skips construction, and id then names the lookup that failed; for example,
        // it is 2131363155 if skiSecond is absent.
        missingId: {
            id = 2131362635;
            // Searches the descendants of rootView and returns null when none has this id.
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362635);
            if (icon == null) {
                break missingId;
            }
            id = 2131362644;
            LinearLayout panel = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362644);
            if (panel == null) {
                break missingId;
            }
            id = 2131362793;
            ConstraintLayout skiInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362793);
            if (skiInfoLayout == null) {
                break missingId;
            }
            id = 2131363154;
            ElementoEsqui skiFirst = (ElementoEsqui) ViewBindings.findChildViewById(rootView, 2131363154);
            if (skiFirst == null) {
                break missingId;
            }
            id = 2131363155;
            ElementoEsqui skiSecond = (ElementoEsqui) ViewBindings.findChildViewById(rootView, 2131363155);
            if (skiSecond == null) {
                break missingId;
            }
            id = 2131363534;
            ElementoEsqui skiThird = (ElementoEsqui) ViewBindings.findChildViewById(rootView, 2131363534);
            if (skiThird == null) {
                break missingId;
            }
            id = 2131363535;
            ElementoEsqui skiFourth = (ElementoEsqui) ViewBindings.findChildViewById(rootView, 2131363535);
            if (skiFourth == null) {
                break missingId;
            }
            id = 2131363541;
            AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363541);
            if (caption == null) {
                break missingId;
            }
            // rootPanel is passed twice, filling both rootPanel and mainPanel.
            return new SkiBinding(rootPanel, rootPanel, icon, panel, skiInfoLayout, skiFirst,
                    skiSecond, skiThird, skiFourth, caption);
        }
        // getResourceName maps the recorded id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
