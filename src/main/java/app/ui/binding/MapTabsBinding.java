/*
 * Collects typed references to the views of a layout with a title, tabs, a chip, a progress bar
 * and a MiniMapa view into one immutable holder. bind resolves ten children by id one after
 * another, treats the root itself as mapContainer, and hands everything to the private
 * constructor. The first lookup that returns null ends the sequence. The exception then reports
 * that view's resource name, prefixed with text taken from WearConstants.
 */
package app.ui.binding;

import app.wear.config.WearConstants;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import utiles.MiniMapa;
import utiles.TextVerMasView;

public final class MapTabsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipTag;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageIcon;

  /**
   * Holds the same object as the root view. bind assigns the root itself instead of looking up a
   * child, so this field can never be reported missing.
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
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextVerMasView textMore;

  /**
   * Arguments come in lookup order, not field order. bind passes them positionally, so same-typed
   * pairs such as titleText and subtitleText must stay aligned with the call inside bind.
   */
  private MapTabsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull View separatorView,
      @NonNull MiniMapa mapView, @NonNull ConstraintLayout mapContainer,
      @NonNull AppCompatImageView imageIcon, @NonNull ProgressBar progressBar,
      @NonNull Chip chipTag, @NonNull AppCompatTextView subtitleText, @NonNull TabLayout tabs,
      @NonNull TextVerMasView textMore) {
    this.rootView = rootView;
    this.chipTag = chipTag;
    this.contentLayout = contentLayout;
    this.imageIcon = imageIcon;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.separatorView = separatorView;
    this.subtitleText = subtitleText;
    this.tabs = tabs;
    this.titleText = titleText;
    this.textMore = textMore;
  }

  @NonNull
  public static MapTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362024;
      // findChildViewById takes its generic type from this variable. A view with this id but of
      // another class therefore fails with ClassCastException at the assignment, instead of taking
      // the missing-id path.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362043;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      // There is no lookup and no null check here, so id keeps its previous value. Each later
      // lookup sets id again before it can break.
      ConstraintLayout mapContainer = (ConstraintLayout) rootView;

      id = 2131363013;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131363167;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363281;
      Chip chipTag = ViewBindings.findChildViewById(rootView, id);
      if (chipTag == null) {
        break missingId;
      }

      id = 2131363510;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363549;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131363574;
      TextVerMasView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      return new MapTabsBinding((ConstraintLayout) rootView, titleText, contentLayout, separatorView,
          mapView, mapContainer, imageIcon, progressBar, chipTag, subtitleText, tabs, textMore);
    }
    // Reached only by a break, with id naming the first absent child in this sequence. For
    // example, if tabs and textMore were both missing, only the tabs id is reported, because the
    // lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix comes from WearConstants.missingViewMessage rather than a literal, so the text
    // follows that constant.
    throw new NullPointerException(WearConstants.missingViewMessage.concat(missingId));
  }
}
