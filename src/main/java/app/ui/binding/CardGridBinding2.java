/*
 * Collects typed references from a FrameLayout-rooted layout that holds two cards with images and
 * two text views. bind checks six child IDs in order and stops at the first absent one, throwing
 * with that ID's resource name. None of these children is optional. The root itself is exposed
 * twice, through getRoot and through the textView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class CardGridBinding2 {
  private final FrameLayout rootView;

  public final MaterialCardView card1;

  public final AppCompatImageView image1;

  public final MaterialCardView card2;

  public final AppCompatImageView image2;

  public final AppCompatTextView text11;

  /**
   * This is not a child lookup: bind stores the root FrameLayout here, so it is the same object
   * getRoot returns.
   */
  public final FrameLayout textView;

  public final AppCompatTextView textView2;

  private CardGridBinding2(FrameLayout rootView, MaterialCardView card1,
      AppCompatImageView image1, MaterialCardView card2,
      AppCompatImageView image2, AppCompatTextView text11,
      FrameLayout textView, AppCompatTextView textView2) {
    this.rootView = rootView;
    this.card1 = card1;
    this.image1 = image1;
    this.card2 = card2;
    this.image2 = image2;
    this.text11 = text11;
    this.textView = textView;
    this.textView2 = textView2;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static CardGridBinding2 bind(View rootView) {
    int id;
    // A null from any lookup breaks to the throw below, with id set to the ID that was just
    // searched.
    missingId: {
      id = 2131361985;
      MaterialCardView card1 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = 2131362007;
      AppCompatImageView image1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131362192;
      MaterialCardView card2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = 2131362687;
      AppCompatImageView image2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131363405;
      AppCompatTextView text11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here. This happens ahead of the
      // textView2 check, once the first five children were found.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = 2131363541;
      AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new CardGridBinding2((FrameLayout) rootView, card1, image1, card2, image2, text11,
          frameLayout, textView2);
    }
    // The first missing child is reported by its resource name rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
