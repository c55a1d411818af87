/*
 * Binds a ConstraintLayout-rooted card item made of a CardView, a ShapeableImageView, a nested
 * ConstraintLayout and several text and image views. bind casts the root, then resolves seven
 * child IDs in order, each of them required. It aborts with a NullPointerException that names the
 * first missing one. The constraintLayout3 field and getRoot both return that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ShapedCardItemBinding {
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind does not search for it.
   */
  public final ConstraintLayout constraintLayout3;

  public final AppCompatTextView s11;

  /**
   * This field holds a ConstraintLayout found under a different ID from the image view that
   * CardItemBinding2 stores in its shearii field.
   */
  public final ConstraintLayout shearii;

  public final ShapeableImageView stamp;

  public final AppCompatTextView tview;

  public final AppCompatTextView txt1;

  public final CardView txt3;

  public final AppCompatImageView txt4;

  private ShapedCardItemBinding(ConstraintLayout rootView,
      ConstraintLayout constraintLayout3, AppCompatTextView s11,
      ConstraintLayout shearii, ShapeableImageView stamp,
      AppCompatTextView tview, AppCompatTextView txt1,
      CardView txt3, AppCompatImageView txt4) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.s11 = s11;
    this.shearii = shearii;
    this.stamp = stamp;
    this.tview = tview;
    this.txt1 = txt1;
    this.txt3 = txt3;
    this.txt4 = txt4;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShapedCardItemBinding bind(View rootView) {
    int id;
    // Any null lookup leaves id at the failed ID and jumps to the throw, skipping construction.
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException and
      // no child is searched.
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView;

      id = 2131362082;
      AppCompatTextView s11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (s11 == null) {
        break missingId;
      }

      id = 2131362162;
      ConstraintLayout shearii = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (shearii == null) {
        break missingId;
      }

      id = 2131362687;
      // This uses the same ID value as stamp in CardItemBinding2 and image2 in CardGridBinding2,
      // and each binding casts it to its own expected type.
      ShapeableImageView stamp = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (stamp == null) {
        break missingId;
      }

      id = 2131363031;
      AppCompatTextView tview = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tview == null) {
        break missingId;
      }

      id = 2131363197;
      AppCompatTextView txt1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = 2131363209;
      CardView txt3 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = 2131363605;
      AppCompatImageView txt4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      return new ShapedCardItemBinding((ConstraintLayout) rootView, constraintLayout3, s11,
          shearii, stamp, tview, txt1, txt3, txt4);
    }
    // Only the first missing view is named, because the block is left as soon as that view is
    // found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
