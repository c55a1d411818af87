/*
 * Binds a profile card layout of thirteen required children under a ConstraintLayout root: four
 * images, four text labels, two nested ConstraintLayouts, a LinearLayout, a Guideline and a Line
 * view. bind looks them up one at a time in a fixed order, and each lookup runs only if the
 * previous one succeeded. The first missing child therefore ends the search and is named in the
 * thrown exception. The private constructor runs only when all thirteen are found, so every public
 * field of a returned instance is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import utiles.Line;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout container2;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView image1;
    @NonNull
    public final AppCompatImageView image2;
    @NonNull
    public final AppCompatImageView image3;
    @NonNull
    public final AppCompatImageView image4;
    @NonNull
    public final LinearLayout linear;
    @NonNull
    public final Line line;
    /**
     * Holds the view given to bind, cast to ConstraintLayout; no child lookup produces it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView label1;
    @NonNull
    public final AppCompatTextView label2;
    @NonNull
    public final AppCompatTextView label3;
    @NonNull
    public final AppCompatTextView label4;

    /**
     * Arguments are matched by position. bind passes them in its lookup order, which mixes images,
     * layouts and labels, so reordering the parameters requires the same reordering at the call
     * site.
     */
    private ProfileCardBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatImageView image1,
                               @NonNull ConstraintLayout container,
                               @NonNull AppCompatImageView image2,
                               @NonNull LinearLayout linear,
                               @NonNull Guideline guideline,
                               @NonNull AppCompatImageView image3,
                               @NonNull AppCompatTextView label1,
                               @NonNull ConstraintLayout container2,
                               @NonNull Line line,
                               @NonNull AppCompatTextView label2,
                               @NonNull AppCompatImageView image4,
                               @NonNull AppCompatTextView label3,
                               @NonNull AppCompatTextView label4) {
        this.rootView = rootView;
        this.image1 = image1;
        this.container = container;
        this.image2 = image2;
        this.linear = linear;
        this.guideline = guideline;
        this.image3 = image3;
        this.label1 = label1;
        this.container2 = container2;
        this.line = line;
        this.label2 = label2;
        this.image4 = image4;
        this.label3 = label3;
        this.label4 = label4;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View view) {
        // i holds the ID of the lookup in progress and is overwritten before each step, so the
        // exception can report the first missing child by its resource name.
        int i = 2131361959;
        AppCompatImageView image1 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361959);
        if (image1 != null) {
            i = 2131362156;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362156);
            if (container != null) {
                i = 2131362170;
                AppCompatImageView image2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362170);
                if (image2 != null) {
                    i = 2131362248;
                    LinearLayout linear = (LinearLayout) ViewBindings.findChildViewById(view, 2131362248);
                    if (linear != null) {
                        i = 2131362567;
                        // The Guideline is looked up and checked like any other child, so a layout
                        // without it fails to bind even though a Guideline only positions other
                        // views.
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, 2131362567);
                        if (guideline != null) {
                            i = 2131362639;
                            AppCompatImageView image3 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362639);
                            if (image3 != null) {
                                i = 2131362742;
                                AppCompatTextView label1 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362742);
                                if (label1 != null) {
                                    i = 2131362752;
                                    ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362752);
                                    if (container2 != null) {
                                        i = 2131362815;
                                        // Line is a view type from the utiles package; the cast
                                        // throws ClassCastException if the found view has another
                                        // class.
                                        Line line = (Line) ViewBindings.findChildViewById(view, 2131362815);
                                        if (line != null) {
                                            i = 2131363591;
                                            AppCompatTextView label2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363591);
                                            if (label2 != null) {
                                                i = 2131363593;
                                                AppCompatImageView image4 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363593);
                                                if (image4 != null) {
                                                    i = 2131363594;
                                                    AppCompatTextView label3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363594);
                                                    if (label3 != null) {
                                                        i = 2131363596;
                                                        AppCompatTextView label4 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363596);
                                                        if (label4 != null) {
                                                            // The root is cast only here, after all lookups
                                                            // succeed, so a root that is not a ConstraintLayout
                                                            // fails with ClassCastException instead of the
                                                            // missing-view message.
                                                            return new ProfileCardBinding((ConstraintLayout) view, image1, container, image2, linear, guideline, image3, label1, container2, line, label2, image4, label3, label4);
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
        // This is reached from whichever check failed first. If the guideline is absent, for
        // example, i holds the fifth ID assigned in this method, so the message names it, and the
        // eight lookups after it are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
