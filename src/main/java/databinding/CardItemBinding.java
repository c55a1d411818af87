/*
 * Binds the card_item layout's child views to typed final fields. bind looks up each required id
 * under the given root. It returns a binding holding all five views, or throws with the resource
 * name of the first id not found. Fields are set once in the private constructor. The root is
 * reached only through getRoot.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import valdevio.tiempo.R;

/**
 * One theme card (card_item): the colour legend, the lock, the expand icon, the share icon of the
 * cold theme and the two texts.
 */
public final class CardItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardItemBinding(@NonNull View rootView, @NonNull ImageView iconLeft,
      @NonNull ImageView statusIcon, @NonNull ImageView moreIcon, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.statusIcon = statusIcon;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Labelled block: any null lookup breaks out to the throw below, and passing every check
    // returns from inside the block.
    missingId: {
      id = R.id.card_icon_left;
      // findChildViewById searches the views under the root, not the root itself.
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }
      id = R.id.card_status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }
      id = R.id.card_more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }
      id = R.id.card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.card_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // Reached only when all five lookups found their view.
      return new CardItemBinding(rootView, iconLeft, statusIcon, moreIcon, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without one of the ids, e.g. without card_subtitle, fails here when bound instead
    // of later when used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
