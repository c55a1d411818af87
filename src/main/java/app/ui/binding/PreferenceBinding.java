/*
 * Binds a ConstraintLayout root holding two AppCompatTextView views and one PreferenceImageView.
 * bind looks them up in a fixed order and throws a NullPointerException naming the first absent
 * id; otherwise it builds the instance. There is no inflate or getRoot, so callers supply an
 * inflated root and keep their own reference to it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import utiles.PreferenceImageView;
import androidx.viewbinding.ViewBindings;

public final class PreferenceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView myAppCompatTextView4;

  @NonNull
  public final PreferenceImageView myImageView2;

  @NonNull
  public final AppCompatTextView myTextView2;

  private PreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView myAppCompatTextView4,
      @NonNull PreferenceImageView myImageView2, @NonNull AppCompatTextView myTextView2) {
    this.rootView = rootView;
    this.myAppCompatTextView4 = myAppCompatTextView4;
    this.myImageView2 = myImageView2;
    this.myTextView2 = myTextView2;
  }

  @NonNull
  public static PreferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.myAppCompatTextView4;
      AppCompatTextView myAppCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (myAppCompatTextView4 == null) {
        break missingId;
      }

      // The field myImageView2 is filled from R.id.my_image_view2; the two names differ in form,
      // so a rename must update both by hand.
      id = R.id.my_image_view2;
      PreferenceImageView myImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (myImageView2 == null) {
        break missingId;
      }

      id = R.id.myTextView2;
      AppCompatTextView myTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (myTextView2 == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a root of another class
      // fails with ClassCastException rather than with the missing-view error.
      return new PreferenceBinding((ConstraintLayout) rootView, myAppCompatTextView4, myImageView2,
          myTextView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
