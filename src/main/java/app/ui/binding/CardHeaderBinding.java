/*
 * Binds a card layout whose root is a CardView and exposes that card as categoryCard, along with
 * four child views found by ID. bind casts the root first, then looks up the children in ascending
 * ID order. It builds the instance only if every child is found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardHeaderBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView categoryCard;

  @NonNull
  public final ConstraintLayout clayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  private CardHeaderBinding(@NonNull CardView rootView, @NonNull CardView categoryCard,
      @NonNull ConstraintLayout clayout, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.categoryCard = categoryCard;
    this.clayout = clayout;
    this.icon = icon;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static CardHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root card is itself one of the bound views.
      CardView categoryCard = (CardView) rootView;

      id = 2131362159;
      ConstraintLayout clayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clayout == null) {
        break missingId;
      }

      id = 2131362646;
      AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362647;
      AppCompatImageView image = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363544;
      AppCompatTextView text = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The same CardView is passed for both rootView and categoryCard, so the two fields are one
      // object.
      return new CardHeaderBinding(categoryCard, categoryCard, clayout, icon, image, text);
    }
    // id holds the failing lookup's ID here, because every break comes right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
