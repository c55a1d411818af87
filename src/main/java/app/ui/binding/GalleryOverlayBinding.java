package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import utiles.ContenedorConstraint;

/**
 * Binds eight required views under a ContenedorConstraint root. bind either returns a complete
 * instance or throws.
 */
public final class GalleryOverlayBinding {
  @NonNull
  private final ContenedorConstraint rootView;

  @NonNull
  public final AppCompatTextView articleImageError;

  @NonNull
  public final Group articleImageErrorGroup;

  @NonNull
  public final AppCompatImageView loadError;

  @NonNull
  public final AppCompatImageView noWholeImage;

  @NonNull
  public final AppCompatImageView noWholeImageLog;

  @NonNull
  public final AppCompatImageView noWholeImagePic;

  @NonNull
  public final AppCompatImageView noWholeImageRetry;

  @NonNull
  public final AppCompatImageView noWholeImageTxt;

  private GalleryOverlayBinding(@NonNull ContenedorConstraint rootView,
      @NonNull AppCompatTextView articleImageError, @NonNull Group articleImageErrorGroup,
      @NonNull AppCompatImageView loadError, @NonNull AppCompatImageView noWholeImage,
      @NonNull AppCompatImageView noWholeImageLog, @NonNull AppCompatImageView noWholeImagePic,
      @NonNull AppCompatImageView noWholeImageRetry, @NonNull AppCompatImageView noWholeImageTxt) {
    this.rootView = rootView;
    this.articleImageError = articleImageError;
    this.articleImageErrorGroup = articleImageErrorGroup;
    this.loadError = loadError;
    this.noWholeImage = noWholeImage;
    this.noWholeImageLog = noWholeImageLog;
    this.noWholeImagePic = noWholeImagePic;
    this.noWholeImageRetry = noWholeImageRetry;
    this.noWholeImageTxt = noWholeImageTxt;
  }

  /**
   * Returns the same object that was passed to bind, typed as ContenedorConstraint.
   */
  @NonNull
  public ContenedorConstraint getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryOverlayBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception below names the first view that is missing.
    // Lookups run in the order written, so with several views missing, only the earliest one is
    // reported.
    int id;
    missingId: {
      id = 2131362506;
      AppCompatTextView articleImageError = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleImageError == null) {
        break missingId;
      }

      id = 2131362535;
      Group articleImageErrorGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleImageErrorGroup == null) {
        break missingId;
      }

      id = 2131362700;
      AppCompatImageView loadError = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadError == null) {
        break missingId;
      }

      id = 2131362704;
      AppCompatImageView noWholeImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noWholeImage == null) {
        break missingId;
      }

      id = 2131362721;
      AppCompatImageView noWholeImageLog = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noWholeImageLog == null) {
        break missingId;
      }

      id = 2131362722;
      AppCompatImageView noWholeImagePic = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noWholeImagePic == null) {
        break missingId;
      }

      id = 2131362725;
      AppCompatImageView noWholeImageRetry = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noWholeImageRetry == null) {
        break missingId;
      }

      id = 2131362862;
      AppCompatImageView noWholeImageTxt = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noWholeImageTxt == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root of another type throws
      // ClassCastException here, not the missing-view error.
      return new GalleryOverlayBinding((ContenedorConstraint) rootView, articleImageError,
          articleImageErrorGroup, loadError, noWholeImage, noWholeImageLog, noWholeImagePic,
          noWholeImageRetry, noWholeImageTxt);
    }
    // Builds the message from the resource name of the failing id. An id that is not in the app's
    // resources throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
