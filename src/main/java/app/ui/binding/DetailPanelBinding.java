/*
 * Gives typed access to a panel layout whose root is a ConstraintLayout: fourteen text views and
 * one Lienzo view. The static bind method is the only way to build it. bind looks up each child by
 * a fixed resource id in a fixed order and stops at the first id that finds nothing, throwing with
 * that id's resource name. When every lookup succeeds, it passes all references to the private
 * constructor, and the fields never change after that.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import utiles.Lienzo;

import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding {
    /**
     * Root of the bound hierarchy; bind passes the cast root view here and also as contentLayout,
     * so both fields refer to the same object.
     */
    private final ConstraintLayout rootLayout;

    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView fourthText;
    /**
     * Not a separate child: bind passes the root view for this parameter, so layout changes made
     * through contentLayout or rootLayout affect the same ConstraintLayout.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView fifthText;
    public final AppCompatTextView sixthText;
    /**
     * Lienzo is a custom view type; bind casts whatever is found under its id to it, so a view of
     * another class under that id fails with ClassCastException rather than the missing-view
     * exception.
     */
    public final Lienzo canvas;
    public final AppCompatTextView seventhText;
    public final AppCompatTextView eighthText;
    public final AppCompatTextView ninthText;
    public final AppCompatTextView tenthText;
    public final AppCompatTextView eleventhText;
    public final AppCompatTextView twelfthText;
    public final AppCompatTextView thirteenthText;
    public final AppCompatTextView fourteenthText;

    /**
     * Only stores references and does no checking; every non-null guarantee comes from bind, its
     * sole caller.
     */
    private DetailPanelBinding(ConstraintLayout rootLayout, AppCompatTextView firstText,
            AppCompatTextView secondText, AppCompatTextView thirdText,
            AppCompatTextView fourthText, ConstraintLayout contentLayout,
            AppCompatTextView fifthText, AppCompatTextView sixthText, Lienzo canvas,
            AppCompatTextView seventhText, AppCompatTextView eighthText,
            AppCompatTextView ninthText, AppCompatTextView tenthText,
            AppCompatTextView eleventhText, AppCompatTextView twelfthText,
            AppCompatTextView thirteenthText, AppCompatTextView fourteenthText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.contentLayout = contentLayout;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.canvas = canvas;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
    }

    public static DetailPanelBinding bind(View view) {
        // Holds the id currently being looked up; each branch sets it just before its lookup, so
        // when a lookup returns null and control falls to the end, it names the view that was
        // missing.
        int id;
        id = 2131361902;
        // findChildViewById searches under the given root and yields null when no view carries the
        // id; each null check guards the next level, so lookups stop at the first absent view.
        AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131361902);
        if (firstText != null) {
            id = 2131361903;
            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131361903);
            if (secondText != null) {
                id = 2131361965;
                AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131361965);
                if (thirdText != null) {
                    id = 2131361966;
                    AppCompatTextView fourthText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131361966);
                    if (fourthText != null) {
                        // The root itself must be a ConstraintLayout or this cast throws
                        // ClassCastException; it runs only after the first four lookups, so a
                        // layout missing one of those reports that view first.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        id = 2131362399;
                        AppCompatTextView fifthText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362399);
                        if (fifthText != null) {
                            id = 2131362767;
                            AppCompatTextView sixthText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362767);
                            if (sixthText != null) {
                                id = 2131362812;
                                Lienzo canvas = (Lienzo) ViewBindings.findChildViewById(view, 2131362812);
                                if (canvas != null) {
                                    id = 2131362888;
                                    AppCompatTextView seventhText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362888);
                                    if (seventhText != null) {
                                        id = 2131362930;
                                        AppCompatTextView eighthText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362930);
                                        if (eighthText != null) {
                                            id = 2131362931;
                                            AppCompatTextView ninthText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362931);
                                            if (ninthText != null) {
                                                id = 2131363146;
                                                AppCompatTextView tenthText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363146);
                                                if (tenthText != null) {
                                                    id = 2131363147;
                                                    AppCompatTextView eleventhText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363147);
                                                    if (eleventhText != null) {
                                                        id = 2131363242;
                                                        AppCompatTextView twelfthText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363242);
                                                        if (twelfthText != null) {
                                                            id = 2131363578;
                                                            AppCompatTextView thirteenthText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363578);
                                                            if (thirteenthText != null) {
                                                                id = 2131363579;
                                                                AppCompatTextView fourteenthText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363579);
                                                                if (fourteenthText != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // views; rootLayout is passed twice, once as the
                                                                    // root and once as contentLayout.
                                                                    return new DetailPanelBinding(rootLayout, firstText,
                                                            secondText, thirdText,
                                                            fourthText, rootLayout,
                                                            fifthText, sixthText, canvas,
                                                            seventhText, eighthText,
                                                            ninthText, tenthText,
                                                            eleventhText, twelfthText,
                                                            thirteenthText, fourteenthText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first six views exist but the canvas lookup returns null, id still holds
        // 2131362812, so the message names that resource; getResourceName throws
        // Resources.NotFoundException if the id is unknown to the view's resources.
        String name = view.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException with a fixed prefix followed by the
        // resource name, so the caller sees which required view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
