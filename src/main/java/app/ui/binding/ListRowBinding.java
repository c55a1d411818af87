/*
 * Binds a row layout with an image and two text views. It works either on an existing view through
 * bind, or by first inflating the row's layout resource through inflate. Both inflate overloads
 * end in bind, which resolves the three children by ID and throws a NullPointerException naming
 * the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView function;

  @NonNull
  public final AppCompatTextView mainFunction;

  @NonNull
  public final AppCompatTextView secondFunction;

  private ListRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView function,
      @NonNull AppCompatTextView mainFunction, @NonNull AppCompatTextView secondFunction) {
    this.rootView = rootView;
    this.function = function;
    this.mainFunction = mainFunction;
    this.secondFunction = secondFunction;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the new root gets no layout parameters from
   * a parent.
   */
  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. Passing
    // parent still lets the inflater build layout parameters that suit it.
    View root = inflater.inflate(2131558452, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the row has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362663;
      AppCompatImageView function = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (function == null) {
        break missingId;
      }

      id = 2131363475;
      AppCompatTextView mainFunction = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainFunction == null) {
        break missingId;
      }

      id = 2131363478;
      AppCompatTextView secondFunction = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondFunction == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found; an inflated root
      // of another type would fail here.
      return new ListRowBinding((ConstraintLayout) rootView, function, mainFunction,
          secondFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
