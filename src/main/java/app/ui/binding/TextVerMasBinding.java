/*
 * Binds a small ConstraintLayout-rooted layout that pairs an AppCompatTextView label with a
 * TextVerMasView from the utiles package. bind requires both children and exposes the root through
 * getRoot and the frameLayout field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import utiles.TextVerMasView;

import androidx.viewbinding.ViewBindings;

public final class TextVerMasBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView detaillabel;

  public final ConstraintLayout frameLayout;

  /**
   * The lookup for this field is cast to TextVerMasView, so a view of another class under this ID
   * makes bind fail with ClassCastException.
   */
  public final TextVerMasView textView;

  private TextVerMasBinding(ConstraintLayout rootView,
      AppCompatTextView detaillabel, ConstraintLayout frameLayout,
      TextVerMasView textView) {
    this.rootView = rootView;
    this.detaillabel = detaillabel;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextVerMasBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362024;
      AppCompatTextView detaillabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detaillabel == null) {
        break missingId;
      }

      // frameLayout is the root itself cast to ConstraintLayout, and it is taken only after
      // detaillabel was found.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = 2131363574;
      TextVerMasView textView = (TextVerMasView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TextVerMasBinding((ConstraintLayout) rootView, detaillabel, frameLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
