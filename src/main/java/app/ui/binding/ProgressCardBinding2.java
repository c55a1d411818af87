/*
 * Binds a card view to twelve child references and keeps the card itself as root. The children are
 * a frame, a ConstraintLayout, a constraint Group, a progress bar, a divider, three images and
 * four texts. bind requires every child: it checks them one by one in a fixed order and records
 * each ID before its lookup. It then either builds the holder from all twelve or throws with the
 * name of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;

public final class ProgressCardBinding2 {
    public final AppCompatImageView icon;
    public final AppCompatImageView image;
    public final AppCompatImageView image2;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final AppCompatTextView title;
    /**
     * This field is set from the view passed to bind, which must be a CardView.
     */
    private final CardView root;
    public final View divider;
    public final FrameLayout frame;
    public final ConstraintLayout layout;
    public final Group group;
    public final ProgressBar progressBar;

    /**
     * Four AppCompatTextView and three AppCompatImageView parameters are matched by position, so
     * the call in bind must keep this exact order or texts and images land in the wrong fields.
     */
    private ProgressCardBinding2(CardView cardView, FrameLayout frameLayout, AppCompatTextView appCompatTextView, Group group, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, ProgressBar progressBar, AppCompatImageView appCompatImageView2, View view, AppCompatTextView appCompatTextView4, AppCompatImageView appCompatImageView3) {
        this.root = cardView;
        this.frame = frameLayout;
        this.title = appCompatTextView;
        this.group = group;
        this.image = appCompatImageView;
        this.layout = constraintLayout;
        this.text1 = appCompatTextView2;
        this.text2 = appCompatTextView3;
        this.progressBar = progressBar;
        this.icon = appCompatImageView2;
        this.divider = view;
        this.text3 = appCompatTextView4;
        this.image2 = appCompatImageView3;
    }

    public static ProgressCardBinding2 bind(View view) {
        // i tracks the lookup in progress. For example, if the frame, title and group exist but
        // 2131362688 is missing, i is 2131362688 when control reaches the throw.
        int i = 2131362212;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362212);
        if (frameLayout != null) {
            i = 2131362398;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362398);
            if (appCompatTextView != null) {
                i = 2131362535;
                // A constraint Group controls the visibility of the views it references; here it
                // is required just like a visible child.
                Group group = (Group) ViewBindings.findChildViewById(view, 2131362535);
                if (group != null) {
                    i = 2131362688;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362688);
                    if (appCompatImageView != null) {
                        i = 2131362865;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362865);
                        if (constraintLayout != null) {
                            i = 2131363028;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363028);
                            if (appCompatTextView2 != null) {
                                i = 2131363031;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363031);
                                if (appCompatTextView3 != null) {
                                    i = 2131363156;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363156);
                                    if (progressBar != null) {
                                        i = 2131363315;
                                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363315);
                                        if (appCompatImageView2 != null) {
                                            i = 2131363366;
                                            // The divider is fetched as a plain View without a
                                            // cast, so any view type with this ID satisfies the
                                            // check.
                                            View dividerView = ViewBindings.findChildViewById(view, 2131363366);
                                            if (dividerView != null) {
                                                i = 2131363531;
                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363531);
                                                if (appCompatTextView4 != null) {
                                                    i = 2131363605;
                                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363605);
                                                    if (appCompatImageView3 != null) {
                                                        // The CardView cast happens only after all twelve
                                                        // children were found. A root of the wrong type then
                                                        // throws ClassCastException instead of the
                                                        // missing-view message.
                                                        return new ProgressCardBinding2((CardView) view, frameLayout, appCompatTextView, group, appCompatImageView, constraintLayout, appCompatTextView2, appCompatTextView3, progressBar, appCompatImageView2, dividerView, appCompatTextView4, appCompatImageView3);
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
        // The message uses getResourceName(i), so it shows the resource name rather than the raw
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
