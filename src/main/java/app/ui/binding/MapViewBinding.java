/*
 * Builds a typed holder for a layout with header and content layouts, icon and marker images,
 * title and subtitle texts, a progress bar, a separator, a MiniMapa view and a TextVerMasView.
 * bind looks up ten children by id in sequence, uses the root itself as mapContainer, and
 * constructs the holder only when every lookup succeeded. getRoot then returns the root that was
 * passed in. A null lookup aborts the sequence, and the last assigned id becomes the resource name
 * in the thrown exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import utiles.MiniMapa;
import utiles.TextVerMasView;

public final class MapViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatImageView imageMarker;

  /**
   * bind sets this to the root view, so it is the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final MiniMapa mapView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextVerMasView textMore;

  /**
   * Parameter order follows the lookup order. imageIcon and imageMarker share a type, as do
   * titleText and subtitleText, so reordering these parameters without changing the call in bind
   * swaps views without any compile error.
   */
  private MapViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatImageView imageIcon, @NonNull View separatorView,
      @NonNull MiniMapa mapView, @NonNull ConstraintLayout mapContainer,
      @NonNull AppCompatImageView imageMarker, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull TextVerMasView textMore) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.imageIcon = imageIcon;
    this.imageMarker = imageMarker;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.separatorView = separatorView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.textMore = textMore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Several ids used here also appear in MapTabsBinding, bound to other fields and types;
      // there this one is a text view, here a ConstraintLayout. Each cast holds only for the
      // layout this class is bound to.
      id = 2131362024;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362043;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362112;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131362117;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131362892;
      MiniMapa mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root is reused without a lookup, so a failure reported after this point still names a
      // child id, never the container.
      ConstraintLayout mapContainer = (ConstraintLayout) rootView;

      id = 2131363013;
      AppCompatImageView imageMarker = ViewBindings.findChildViewById(rootView, id);
      if (imageMarker == null) {
        break missingId;
      }

      id = 2131363167;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363510;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363571;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363574;
      TextVerMasView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      return new MapViewBinding((ConstraintLayout) rootView, contentLayout, headerLayout, imageIcon,
          separatorView, mapView, mapContainer, imageMarker, progressBar, titleText, subtitleText,
          textMore);
    }
    // id names the first missing child in the order above; for example, a missing header layout is
    // reported even if the title is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
