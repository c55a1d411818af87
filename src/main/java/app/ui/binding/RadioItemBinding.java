/*
 * Binds a list-item layout holding an image, a radio button and two text views, inflating the
 * layout first when inflate is used. Every path ends in bind, which looks up the four children in
 * ascending ID order and throws a NullPointerException naming the first missing one. Three of
 * those IDs are the same numbers ListRowBinding looks up, here under different field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView function;

  @NonNull
  public final AppCompatRadioButton radio;

  @NonNull
  public final AppCompatTextView radioItemFunction;

  @NonNull
  public final AppCompatTextView radioItemText;

  private RadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView function,
      @NonNull AppCompatRadioButton radio, @NonNull AppCompatTextView radioItemFunction,
      @NonNull AppCompatTextView radioItemText) {
    this.rootView = rootView;
    this.function = function;
    this.radio = radio;
    this.radioItemFunction = radioItemFunction;
    this.radioItemText = radioItemText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the row is neither given parent layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when requested; with attachToParent
    // true and a null parent, the addView call fails.
    View root = inflater.inflate(2131558451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so the same checks apply on
    // both paths.
    return bind(root);
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362663;
      AppCompatImageView function = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (function == null) {
        break missingId;
      }

      // This is the one ID here that ListRowBinding does not also look up; when only the radio
      // button is absent, this step reports the error.
      id = 2131363391;
      AppCompatRadioButton radio = (AppCompatRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = 2131363475;
      AppCompatTextView radioItemFunction = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioItemFunction == null) {
        break missingId;
      }

      id = 2131363478;
      AppCompatTextView radioItemText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioItemText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a root of another type throws
      // ClassCastException only after every child is found.
      return new RadioItemBinding((ConstraintLayout) rootView, function, radio,
          radioItemFunction, radioItemText);
    }
    // Only a break reaches here; id holds the ID of the first failed lookup for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
