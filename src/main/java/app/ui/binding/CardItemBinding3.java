/*
 * Binds an already inflated view, whose root must be a MaterialCardView, to sixteen child
 * references: nine image views and seven text views. bind checks the children one at a time in
 * ascending ID order and records each ID before it looks that ID up. The holder is constructed
 * only when every lookup succeeded. The first null skips all remaining checks and reaches the
 * shared throw, which reports the recorded ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class CardItemBinding3 {
    public final AppCompatTextView countText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView durationText;
    public final AppCompatImageView editIcon;
    public final AppCompatImageView favoriteIcon;
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    public final AppCompatImageView moreIcon;
    public final AppCompatTextView priceText;
    public final AppCompatTextView ratingText;
    /**
     * This is the root card; it comes from the view passed to bind, not from a child lookup.
     */
    private final MaterialCardView rootCard;
    public final AppCompatImageView shareIcon;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView titleText;
    public final AppCompatImageView thumbnail;
    public final AppCompatImageView deleteIcon;

    /**
     * Arguments are positional and most share a type: eight image views come first, then title and
     * subtitle texts, then the status image, then five texts. The call in bind must keep exactly
     * this order, because a swap still compiles and binds, for example, shareIcon to the delete
     * view.
     */
    private CardItemBinding3(MaterialCardView materialCardView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, AppCompatImageView appCompatImageView8, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView9, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7) {
        this.rootCard = materialCardView;
        this.iconLeft = appCompatImageView;
        this.iconRight = appCompatImageView2;
        this.thumbnail = appCompatImageView3;
        this.favoriteIcon = appCompatImageView4;
        this.shareIcon = appCompatImageView5;
        this.deleteIcon = appCompatImageView6;
        this.editIcon = appCompatImageView7;
        this.moreIcon = appCompatImageView8;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        // statusIcon is the eleventh argument, between the two title texts and the five trailing
        // texts, so it sits out of field order.
        this.statusIcon = appCompatImageView9;
        this.dateText = appCompatTextView3;
        this.priceText = appCompatTextView4;
        this.countText = appCompatTextView5;
        this.durationText = appCompatTextView6;
        this.ratingText = appCompatTextView7;
    }

    public static CardItemBinding3 bind(View view) {
        // Each step stores the ID it is about to look up in i before the lookup, and a null result
        // falls straight through to the throw. For example, a view with all eight leading images
        // but no view 2131362771 leaves i at 2131362771, and the message names that view.
        int i = 2131362137;
        // Each cast trusts that the ID belongs to the expected widget type. If the layout
        // disagrees, a ClassCastException is thrown here rather than the NullPointerException
        // below.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362137);
        if (appCompatImageView != null) {
            i = 2131362688;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362688);
            if (appCompatImageView2 != null) {
                i = 2131362689;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362689);
                if (appCompatImageView3 != null) {
                    i = 2131362690;
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362690);
                    if (appCompatImageView4 != null) {
                        i = 2131362691;
                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362691);
                        if (appCompatImageView5 != null) {
                            i = 2131362692;
                            AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362692);
                            if (appCompatImageView6 != null) {
                                i = 2131362693;
                                AppCompatImageView appCompatImageView7 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362693);
                                if (appCompatImageView7 != null) {
                                    i = 2131362719;
                                    AppCompatImageView appCompatImageView8 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362719);
                                    if (appCompatImageView8 != null) {
                                        i = 2131362771;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362771);
                                        if (appCompatTextView != null) {
                                            i = 2131362773;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362773);
                                            if (appCompatTextView2 != null) {
                                                i = 2131362863;
                                                // This image lookup comes after the two text lookups
                                                // so that it matches the eleventh constructor
                                                // argument.
                                                AppCompatImageView appCompatImageView9 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362863);
                                                if (appCompatImageView9 != null) {
                                                    i = 2131363492;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363492);
                                                    if (appCompatTextView3 != null) {
                                                        i = 2131363493;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363493);
                                                        if (appCompatTextView4 != null) {
                                                            i = 2131363494;
                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363494);
                                                            if (appCompatTextView5 != null) {
                                                                i = 2131363495;
                                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363495);
                                                                if (appCompatTextView6 != null) {
                                                                    i = 2131363496;
                                                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363496);
                                                                    if (appCompatTextView7 != null) {
                                                                        // This point is reached only when all sixteen checks
                                                                        // passed. The root cast requires a MaterialCardView,
                                                                        // and that same object becomes rootCard.
                                                                        return new CardItemBinding3((MaterialCardView) view, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, appCompatImageView7, appCompatImageView8, appCompatTextView, appCompatTextView2, appCompatImageView9, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7);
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
        }
        // Every failed check ends here. getResourceName converts i into its resource name, and if
        // the ID has no entry in the view's resources it throws Resources.NotFoundException
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
