/*
 * Binds a card view to eleven references: its inner ConstraintLayout, two nested row bindings, two
 * guidelines, three text views and an icon. bind casts the root to CardView before anything else,
 * then walks the children in a fixed order. Each nested ImageTextRowBinding2 is built as soon as
 * its view is found. The first missing child stops the chain, and the shared throw names its ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

public final class CardLayoutBinding {
    public final CardView card;
    public final ConstraintLayout container;
    public final Guideline leftGuide;
    public final Guideline rightGuide;
    /**
     * root and card both receive the same CardView in bind, so they are two names for one object.
     */
    private final CardView root;
    public final AppCompatImageView iconView;
    public final AppCompatTextView subtitleText;
    public final ImageTextRowBinding2 topPanel;
    public final AppCompatTextView footerText;
    public final ImageTextRowBinding2 bottomPanel;
    public final AppCompatTextView titleText;

    /**
     * Order matters. Two ImageTextRowBinding2, two Guideline and three AppCompatTextView
     * parameters share types, so a reorder still compiles but swaps the top and bottom panels, the
     * guides or the texts.
     */
    private CardLayoutBinding(CardView cardView, CardView cardView2, ConstraintLayout constraintLayout, ImageTextRowBinding2 imageTextRowBinding2, ImageTextRowBinding2 imageTextRowBinding22, Guideline guideline, Guideline guideline2, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.root = cardView;
        this.card = cardView2;
        this.container = constraintLayout;
        this.topPanel = imageTextRowBinding2;
        this.bottomPanel = imageTextRowBinding22;
        this.leftGuide = guideline;
        this.rightGuide = guideline2;
        this.titleText = appCompatTextView;
        this.iconView = appCompatImageView;
        this.subtitleText = appCompatTextView2;
        this.footerText = appCompatTextView3;
    }

    public static CardLayoutBinding bind(View view) {
        // Casting before any lookup means a root of the wrong type fails at once with
        // ClassCastException, before any missing-child message can be produced.
        CardView cardView = (CardView) view;
        int i = 2131362165;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362165);
        if (constraintLayout != null) {
            i = 2131362280;
            View topPanelView = ViewBindings.findChildViewById(view, 2131362280);
            if (topPanelView != null) {
                // The top panel is bound before the bottom panel is looked up, so that work is
                // already done even when a later lookup fails and bind throws.
                ImageTextRowBinding2 bind = ImageTextRowBinding2.bind(topPanelView);
                i = 2131362281;
                View bottomPanelView = ViewBindings.findChildViewById(view, 2131362281);
                if (bottomPanelView != null) {
                    ImageTextRowBinding2 bind2 = ImageTextRowBinding2.bind(bottomPanelView);
                    i = 2131362588;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, 2131362588);
                    if (guideline != null) {
                        i = 2131362589;
                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, 2131362589);
                        if (guideline2 != null) {
                            i = 2131362851;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362851);
                            if (appCompatTextView != null) {
                                i = 2131363333;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363333);
                                if (appCompatImageView != null) {
                                    i = 2131363446;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363446);
                                    if (appCompatTextView2 != null) {
                                        i = 2131363616;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363616);
                                        if (appCompatTextView3 != null) {
                                            // cardView is passed twice and fills both root and
                                            // card.
                                            return new CardLayoutBinding(cardView, cardView, constraintLayout, bind, bind2, guideline, guideline2, appCompatTextView, appCompatImageView, appCompatTextView2, appCompatTextView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the step that failed. For example, if both panels exist but the first Guideline
        // 2131362588 does not, the message names 2131362588.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
