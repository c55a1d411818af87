/*
 * Binds a ConstraintLayout-rooted card item, pairing a CardView, a ShapeableImageView and several
 * text and image views with public fields. bind first casts the root, then searches seven child
 * IDs in order, and all of them are required. The first absent one aborts binding with a
 * NullPointerException that names it. The constraintLayout2 field and getRoot both refer to the
 * root view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class CardItemBinding2 {
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the root itself, not to a separate child.
   */
  public final ConstraintLayout constraintLayout2;

  public final AppCompatTextView s11;

  public final AppCompatImageView shearii;

  public final ShapeableImageView stamp;

  public final AppCompatTextView tview;

  public final CardView tvitem;

  /**
   * This field is typed as a plain View because bind does not cast its lookup, so a view of any
   * class with that ID is accepted.
   */
  public final View txt1;

  public final AppCompatImageView txt2;

  private CardItemBinding2(ConstraintLayout rootView,
      ConstraintLayout constraintLayout2, AppCompatTextView s11,
      AppCompatImageView shearii, ShapeableImageView stamp,
      AppCompatTextView tview, CardView tvitem, View txt1,
      AppCompatImageView txt2) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.s11 = s11;
    this.shearii = shearii;
    this.stamp = stamp;
    this.tview = tview;
    this.tvitem = tvitem;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardItemBinding2 bind(View rootView) {
    int id;
    // Every lookup below is required. A null result breaks out with id naming the view that was
    // not found, and the return is skipped.
    missingId: {
      // Casting the root first means a root of another type fails with ClassCastException before
      // any child lookup happens.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = 2131362082;
      AppCompatTextView s11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s11 == null) {
        break missingId;
      }

      id = 2131362649;
      AppCompatImageView shearii = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shearii == null) {
        break missingId;
      }

      id = 2131362687;
      ShapeableImageView stamp = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (stamp == null) {
        break missingId;
      }

      id = 2131363031;
      AppCompatTextView tview = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tview == null) {
        break missingId;
      }

      id = 2131363209;
      CardView tvitem = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tvitem == null) {
        break missingId;
      }

      id = 2131363285;
      View txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = 2131363605;
      AppCompatImageView txt2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      return new CardItemBinding2((ConstraintLayout) rootView, constraintLayout2, s11,
          shearii, stamp, tview, tvitem, txt1, txt2);
    }
    // Resolves the failing id to its resource name. The resulting NullPointerException propagates
    // to whoever called bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
