/*
 * Binds a screen header made of a toolbar, a card, three nested ConstraintLayouts, a divider and
 * five text views, including the title. inflate builds the header from a fixed layout resource and
 * passes it to bind, which finds the eleven required children in a fixed order and throws on the
 * first one missing. The root ConstraintLayout is stored twice, as the private root and as the
 * public layout4 field, and callers reach the root through layout4.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ScreenHeaderBinding {
    @NonNull
    public final ConstraintLayout layout1;
    @NonNull
    public final ConstraintLayout layout2;
    @NonNull
    public final ConstraintLayout layout3;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatTextView label1;
    @NonNull
    public final AppCompatTextView label2;
    /**
     * This is not looked up: bind assigns the root view itself, so it equals the view passed to
     * bind.
     */
    @NonNull
    public final ConstraintLayout layout4;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView label3;
    @NonNull
    public final AppCompatTextView label4;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are positional. rootView and layout4 receive the same object from bind, and their
     * order must match the call there.
     */
    private ScreenHeaderBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatTextView title,
                                @NonNull Toolbar toolbar,
                                @NonNull ConstraintLayout layout1,
                                @NonNull ConstraintLayout layout2,
                                @NonNull ConstraintLayout layout3,
                                @NonNull CardView card,
                                @NonNull AppCompatTextView label1,
                                @NonNull AppCompatTextView label2,
                                @NonNull ConstraintLayout layout4,
                                @NonNull View divider,
                                @NonNull AppCompatTextView label3,
                                @NonNull AppCompatTextView label4) {
        this.rootView = rootView;
        this.title = title;
        this.toolbar = toolbar;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.card = card;
        this.label1 = label1;
        this.label2 = label2;
        this.layout4 = layout4;
        this.divider = divider;
        this.label3 = label3;
        this.label4 = label4;
    }

    @NonNull
    public static ScreenHeaderBinding bind(@NonNull View view) {
        // i records the ID of each lookup just before it runs, so the exception can name the child
        // that was missing.
        int i = 2131361848;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131361848);
        if (title != null) {
            i = 2131362034;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362034);
            if (toolbar != null) {
                i = 2131362041;
                ConstraintLayout layout1 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362041);
                if (layout1 != null) {
                    i = 2131362042;
                    ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362042);
                    if (layout2 != null) {
                        i = 2131362044;
                        ConstraintLayout layout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362044);
                        if (layout3 != null) {
                            i = 2131362061;
                            CardView card = (CardView) ViewBindings.findChildViewById(view, 2131362061);
                            if (card != null) {
                                i = 2131362146;
                                AppCompatTextView label1 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362146);
                                if (label1 != null) {
                                    i = 2131362741;
                                    AppCompatTextView label2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362741);
                                    if (label2 != null) {
                                        // The root is cast here, midway through the lookups, so a
                                        // root of another type throws ClassCastException before
                                        // the divider and the last two labels are searched for.
                                        ConstraintLayout layout4 = (ConstraintLayout) view;
                                        i = 2131363285;
                                        View divider = ViewBindings.findChildViewById(view, 2131363285);
                                        if (divider != null) {
                                            i = 2131363503;
                                            AppCompatTextView label3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363503);
                                            if (label3 != null) {
                                                i = 2131363546;
                                                AppCompatTextView label4 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363546);
                                                if (label4 != null) {
                                                    // layout4 is passed twice: first as the root and
                                                    // again as the public layout4 field.
                                                    return new ScreenHeaderBinding(layout4, title, toolbar, layout1, layout2, layout3, card, label1, label2, layout4, divider, label3, label4);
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
        // This is reached from the first failed check. If the card is missing, for example, i
        // holds the sixth ID assigned here and the five lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ScreenHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Produces a detached header: with no parent, the inflater applies no parent layout params
        // and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ScreenHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater's attach argument is false. The parent only supplies layout params, and
        // attachment happens below if it is requested.
        View inflate = layoutInflater.inflate(2131558510, viewGroup, false);
        // A true flag needs a non-null viewGroup, as addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Validation runs on the new tree, so a layout missing any required child throws here.
        return bind(inflate);
    }

}
