/*
 * Binds an overlay layout whose root is a ContenedorConstraint, exposing a title text, a Group and
 * six image views. bind looks up the eight children in ascending ID order and builds the binding
 * only when all are found. The first missing one ends in a NullPointerException that names its
 * resource. getRoot returns the original root view narrowed to ContenedorConstraint.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import utiles.ContenedorConstraint;

/**
 * Built only by bind through the private constructor, so each public field refers to a view that
 * was found.
 */
public final class GalleryOverlayBinding {
  @NonNull
  private final ContenedorConstraint rootView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A ConstraintLayout Group, found by ID like any other child, so it must be present in the
   * layout for bind to succeed.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final AppCompatImageView image4;

  @NonNull
  public final AppCompatImageView image5;

  /**
   * Declared as AppCompatImageView, so the cast in bind requires that type for the view with this
   * ID.
   */
  @NonNull
  public final AppCompatImageView noWholeImageTxt;

  private GalleryOverlayBinding(@NonNull ContenedorConstraint rootView,
      @NonNull AppCompatTextView title, @NonNull Group group,
      @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2,
      @NonNull AppCompatImageView image3, @NonNull AppCompatImageView image4,
      @NonNull AppCompatImageView image5, @NonNull AppCompatImageView noWholeImageTxt) {
    this.rootView = rootView;
    this.title = title;
    this.group = group;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.noWholeImageTxt = noWholeImageTxt;
  }

  /**
   * Returns the root view bind received, already cast to ContenedorConstraint when the binding was
   * built.
   */
  @NonNull
  public ContenedorConstraint getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the error path after the block report exactly
      // which ID was missing.
      id = 2131362506;
      AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362535;
      // If the view with this ID exists but is not a Group, the cast throws ClassCastException
      // instead of the missing-view error.
      Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362700;
      AppCompatImageView image1 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131362704;
      AppCompatImageView image2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131362721;
      AppCompatImageView image3 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131362722;
      AppCompatImageView image4 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = 2131362725;
      AppCompatImageView image5 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = 2131362862;
      AppCompatImageView noWholeImageTxt = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noWholeImageTxt == null) {
        break missingId;
      }

      // The root is cast to ContenedorConstraint only after all children are found, so a root of
      // another type throws ClassCastException even when every child is present.
      return new GalleryOverlayBinding((ContenedorConstraint) rootView, title,
          group, image1, image2, image3, image4,
          image5, noWholeImageTxt);
    }
    // Turns the failing numeric ID into its resource name; the exception type signals a missing
    // required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
