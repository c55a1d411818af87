/*
 * Binds a panel layout whose ConstraintLayout root holds two text titles, start and end
 * guidelines, two images and a label. bind searches for each child in a fixed order and constructs
 * the object only if all seven are found, leaving every field non-null. The root itself becomes
 * the container field, and there is no getRoot method here. A missing child stops the search with
 * a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

public final class ItemPanelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the label id, while the label field below comes from tv_precion, so field
   * names do not match the ids.
   */
  @NonNull
  public final AppCompatTextView titleOne;

  @NonNull
  public final AppCompatTextView titleTwo;

  /**
   * The two guidelines come from separate ids, panel_guidelineStart and panel_guidelineEnd, and
   * each is required.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatTextView label;

  private ItemPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleOne, @NonNull AppCompatTextView titleTwo,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull AppCompatImageView imageOne, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView imageTwo, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.imageOne = imageOne;
    this.container = container;
    this.imageTwo = imageTwo;
    this.label = label;
  }

  @NonNull
  public static ItemPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.label;
      AppCompatTextView titleOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.nametwo;
      AppCompatTextView titleTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.panel_guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.panel_guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // Cast after five lookups succeeded; a root of another class throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ic_right;
      AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.tv_precion;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemPanelBinding((ConstraintLayout) rootView, titleOne, titleTwo, guidelineStart,
          guidelineEnd, imageOne, container, imageTwo, label);
    }
    // Example: if the ic_right lookup returns null, id is R.id.ic_right, because the container
    // cast before it does not change id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
