/*
 * Holds typed references to the views of one ConstraintLayout-rooted layout, gathered once by bind
 * and then read through public final fields and getRoot. bind looks each child up by resource ID
 * in a fixed order. Three of the lookups are optional and may leave their field null, while the
 * other five must be found or bind throws. Instances come only from bind, because the constructor
 * is private.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

public final class BarrierGuidelineBinding {
  private final ConstraintLayout rootView;

  /**
   * Like guideline and bottomDivider, this field can be null because bind never checks its lookup,
   * so callers must test it before use.
   */
  public final Barrier barrier;

  public final Guideline guideline;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final AppCompatTextView titleText;

  public final View divider;

  public final AppCompatTextView subtitleText;

  public final View bottomDivider;

  private BarrierGuidelineBinding(ConstraintLayout rootView, Barrier barrier, Guideline guideline,
      Guideline guideline1, Guideline guideline2, AppCompatTextView titleText, View divider,
      AppCompatTextView subtitleText, View bottomDivider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.bottomDivider = bottomDivider;
  }

  public static BarrierGuidelineBinding bind(View rootView) {
    int id;
    // Each required lookup that returns null breaks out of this block and skips the return.
    // Control then reaches the throw with id still holding the ID that failed.
    missingId: {
      // Optional view; may be null.
      id = 2131361978;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);

      // Optional view; may be null.
      id = 2131362570;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);

      id = 2131362591;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = 2131362592;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = 2131362608;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362635;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362887;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Optional view; may be null.
      id = 2131363285;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException once all required children were found.
      return new BarrierGuidelineBinding((ConstraintLayout) rootView, barrier, guideline,
          guideline1, guideline2, titleText, divider, subtitleText, bottomDivider);
    }
    // getResourceName turns the failing numeric ID into its resource name, so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
