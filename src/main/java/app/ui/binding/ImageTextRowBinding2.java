/*
 * Binds a ConstraintLayout row that holds an error text, an image and a second text view, each
 * found by ID in a fixed order. bind builds the instance once all three lookups succeed. Otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextRowBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView articleImageError;

  @NonNull
  public final AppCompatImageView loadError;

  /**
   * Typed as AppCompatTextView, so the cast in bind requires that type for this ID, whatever the
   * field name.
   */
  @NonNull
  public final AppCompatTextView retryButton;

  private ImageTextRowBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView articleImageError, @NonNull AppCompatImageView loadError,
      @NonNull AppCompatTextView retryButton) {
    this.rootView = rootView;
    this.articleImageError = articleImageError;
    this.loadError = loadError;
    this.retryButton = retryButton;
  }

  @NonNull
  public static ImageTextRowBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362241;
      AppCompatTextView articleImageError = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleImageError == null) {
        break missingId;
      }

      id = 2131363333;
      AppCompatImageView loadError = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadError == null) {
        break missingId;
      }

      id = 2131363446;
      AppCompatTextView retryButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the three children are found, so a wrong
      // root type surfaces here as ClassCastException.
      return new ImageTextRowBinding2((ConstraintLayout) rootView, articleImageError, loadError,
          retryButton);
    }
    // id still holds the ID whose lookup returned null, because each break directly follows its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
