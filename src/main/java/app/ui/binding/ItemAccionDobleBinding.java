/*
 * View binding for the two-button row. bind looks up both buttons by id under a given root and
 * builds the binding, or throws naming the first id not found. There is no inflate method, so
 * callers inflate the layout themselves and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * The two-button action row (item_legal_buttontwo): a LinearLayout holding the primary and the
 * secondary button. Both buttons are required.
 */
public final class ItemAccionDobleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  private ItemAccionDobleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccionDobleBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a failed lookup it names the missing view in the
    // exception.
    int id = R.id.primary_button;
    MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
    if (primaryButton != null) {
      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton != null) {
        // The cast assumes the row's root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new ItemAccionDobleBinding((LinearLayout) rootView, primaryButton, secondaryButton);
      }
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
