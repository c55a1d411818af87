/*
 * Binds a row layout rooted at a CardView, exposing that card as actionBarCard together with an
 * image, a LinearLayout and a text view. The children are looked up in ascending ID order. The
 * instance is built only after all three are found; otherwise bind throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class CardRowBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView actionBarCard;

  @NonNull
  public final AppCompatImageView actionBarFunction;

  @NonNull
  public final LinearLayout actionBarLayout;

  @NonNull
  public final AppCompatTextView actionBarText;

  private CardRowBinding(@NonNull CardView rootView, @NonNull CardView actionBarCard,
      @NonNull AppCompatImageView actionBarFunction, @NonNull LinearLayout actionBarLayout,
      @NonNull AppCompatTextView actionBarText) {
    this.rootView = rootView;
    this.actionBarCard = actionBarCard;
    this.actionBarFunction = actionBarFunction;
    this.actionBarLayout = actionBarLayout;
    this.actionBarText = actionBarText;
  }

  @NonNull
  public static CardRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root card is itself one of the bound views.
      CardView actionBarCard = (CardView) rootView;

      id = 2131362641;
      AppCompatImageView actionBarFunction = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionBarFunction == null) {
        break missingId;
      }

      id = 2131362825;
      LinearLayout actionBarLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = 2131363508;
      AppCompatTextView actionBarText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionBarText == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and actionBarCard refer to the same card.
      return new CardRowBinding(actionBarCard, actionBarCard, actionBarFunction,
          actionBarLayout, actionBarText);
    }
    // Reached only after a failed lookup; getResourceName turns the last assigned id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
