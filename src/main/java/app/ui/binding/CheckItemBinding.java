/*
 * Binds a view tree to typed references for a row made of a check box, two text views, two
 * guidelines and a content layout. The static bind method looks up each child by id in a fixed
 * order. Once all are found, it passes them with the root to the private constructor, and the
 * resulting object only holds these final references. A missing child stops the lookups and
 * produces an exception naming that child's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

public final class CheckItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order differs from field order; for example, titleText comes before subtitleText
   * here. The call in bind must list arguments in this parameter order, or two same-typed views
   * would be swapped without any compile error.
   */
  private CheckItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends in a return, so the code after it is reached only through a break, which
    // happens only when a lookup returned null.
    missingId: {
      id = 2131362101;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362152;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362562;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = 2131362571;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = 2131363011;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363457;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting the root assumes the bound view is a ConstraintLayout. A root of another type
      // passes every child lookup and then fails here with ClassCastException rather than with the
      // missing-view message.
      return new CheckItemBinding((ConstraintLayout) rootView, checkBox, contentLayout, endGuideline,
          startGuideline, titleText, subtitleText);
    }
    // id still holds the value set just before the failing lookup, so the reported name is the
    // first missing child in lookup order. getResourceName throws its own exception if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
