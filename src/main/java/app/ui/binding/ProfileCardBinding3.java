/*
 * Binds a view tree inflated elsewhere to typed fields for a profile card layout; the class has
 * only bind, with no inflate and no getter. bind checks header_text first, then takes a container
 * and three guidelines that may be null, then requires the remaining views in order down to
 * footer_text. The first missing required view ends the search and is reported as a
 * NullPointerException with its resource name. Two fields use the project's own view classes,
 * Lienzo and PreferenceImageView, reached by casting the found views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import utiles.Lienzo;
import utiles.PreferenceImageView;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding3 {
  /**
   * Set from the cast root, but no method in this class reads it.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  /**
   * container, guidelineStart, guidelineCenter and guidelineEnd may be null.
   */
  public final ConstraintLayout container;

  public final Guideline guidelineStart;

  public final Guideline guidelineCenter;

  public final Guideline guidelineEnd;

  public final AppCompatTextView subtitleText;

  public final ConstraintLayout contentLayout;

  /**
   * Whatever view sits under profile_canvas must be a Lienzo, or bind throws ClassCastException.
   */
  public final Lienzo canvas;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView labelFive;

  public final AppCompatTextView labelSix;

  public final PreferenceImageView avatarImage;

  public final AppCompatTextView footerText;

  /**
   * Private, so bind is the only way to build one; every field is final.
   */
  private ProfileCardBinding3(ConstraintLayout rootView,
      AppCompatTextView titleText, ConstraintLayout container,
      Guideline guidelineStart, Guideline guidelineCenter,
      Guideline guidelineEnd, AppCompatTextView subtitleText,
      ConstraintLayout contentLayout, Lienzo canvas,
      AppCompatTextView labelOne, AppCompatTextView labelTwo,
      AppCompatTextView labelThree, AppCompatTextView labelFour,
      AppCompatTextView labelFive, AppCompatTextView labelSix,
      PreferenceImageView avatarImage, AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.guidelineStart = guidelineStart;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.canvas = canvas;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.avatarImage = avatarImage;
    this.footerText = footerText;
  }

  public static ProfileCardBinding3 bind(View rootView) {
    // A missing required view leaves the block with its id still in 'id'.
    int id;
    // header_text is the only required view before the optional ones, so a miss here is reported
    // before those optional lookups run.
    missingId: {
      id = R.id.header_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Not required; these may be null.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.card_container);
      // These calls pass their ids directly and leave id unchanged, so id still holds header_text
      // until the next required lookup.
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_start);
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_center);
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_end);

      // id must be reassigned before each required lookup; without this line, a missing
      // subtitle_text would be reported as header_text, because the optional lookups never set id.
      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.list_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.profile_canvas;
      Lienzo canvas = (Lienzo) ViewBindings.findChildViewById(rootView, id);
      if (canvas == null) {
        break missingId;
      }

      // The six labels are checked in order one to six; with labels three and five both missing,
      // the message names label_three.
      id = R.id.label_one;
      AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      AppCompatTextView labelSix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // Must be a PreferenceImageView or the cast throws ClassCastException.
      PreferenceImageView avatarImage = (PreferenceImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast runs only after all required views are found, so a wrong root type surfaces
      // last.
      return new ProfileCardBinding3((ConstraintLayout) rootView, titleText, container,
          guidelineStart, guidelineCenter, guidelineEnd, subtitleText, contentLayout, canvas,
          labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, avatarImage, footerText);
    }
    // getResourceName turns the failing int id into its "package:id/name" text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
