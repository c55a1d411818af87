/*
 * Wraps an already inflated card layout whose root is a ConstraintLayout, looking up fifteen child
 * views by resource id and keeping them, together with the root, in sixteen public final fields.
 * The static bind is the only way to build an instance. It finds each child in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names that id;
 * otherwise it passes every view to the private constructor. There is no inflate or getRoot here,
 * so callers inflate the layout themselves and reach the root through rowLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

public final class CardBinding {
  /**
   * Holds the same object as rowLayout; it is private and has no getter, so rowLayout is the only
   * public way to reach the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * The three guidelines are looked up like every other view, so a layout lacking any of them
   * fails to bind.
   */
  @NonNull
  public final Guideline g1;

  @NonNull
  public final Guideline g2;

  @NonNull
  public final Guideline g3;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final View divider;

  /**
   * A child found by R.id.root_content, distinct from the root itself, which is held in rowLayout
   * instead.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Parameter order follows bind's lookup order, not field order. Five parameters are
   * AppCompatTextView and four are AppCompatImageView, so swapping two of the same type still
   * compiles and silently wires the wrong view; any change here must keep the call in bind in
   * step.
   */
  private CardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView iconImage, @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout rootContent,
      @NonNull Guideline g1, @NonNull Guideline g2, @NonNull Guideline g3,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatImageView secondIcon,
      @NonNull ConstraintLayout rowLayout, @NonNull View divider, @NonNull AppCompatImageView thirdIcon,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView fourthIcon, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.frameContainer = frameContainer;
    this.rootContent = rootContent;
    this.g1 = g1;
    this.g2 = g2;
    this.g3 = g3;
    this.footerText = footerText;
    this.secondIcon = secondIcon;
    this.rowLayout = rowLayout;
    this.divider = divider;
    this.thirdIcon = thirdIcon;
    this.subtitleText = subtitleText;
    this.fourthIcon = fourthIcon;
    this.valueText = valueText;
    this.labelText = labelText;
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Any null leaves the block with break, which skips the return and falls to the throw below.
    // For example, if iconImage is absent, the block exits right after its lookup and the message
    // names iconImage's resource.
    missingId: {
      id = R.id.titleText;
      // The view's type comes from the local's declared type, so a view with this id but of
      // another class fails with ClassCastException here rather than with the missing-view error.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.root_content;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.g1;
      Guideline g1 = ViewBindings.findChildViewById(rootView, id);
      if (g1 == null) {
        break missingId;
      }

      id = R.id.g2;
      Guideline g2 = ViewBindings.findChildViewById(rootView, id);
      if (g2 == null) {
        break missingId;
      }

      id = R.id.g3;
      Guideline g3 = ViewBindings.findChildViewById(rootView, id);
      if (g3 == null) {
        break missingId;
      }

      // The field footerText is filled from the id myAppCompatTextView4; renaming either the field or the
      // id must keep this pairing.
      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child search does not examine the
      // root itself. A root that is not a ConstraintLayout throws ClassCastException here, after
      // the nine lookups above have already succeeded.
      ConstraintLayout rowLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // rowLayout is passed twice, once as the private root and once as the public field, so both
      // refer to the same view.
      return new CardBinding(rowLayout, titleText, iconImage, frameContainer, rootContent, g1, g2, g3, footerText, secondIcon,
          rowLayout, divider, thirdIcon, subtitleText, fourthIcon, valueText, labelText);
    }
    // Reached only through a break, with id still holding the failing lookup; getResourceName
    // turns that number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
