/*
 * Resolves the child views of a card layout rooted at a FrameLayout into final public fields. It
 * has a single static entry point, bind, which the caller invokes on a view it has already
 * inflated. bind looks up each required view by id in a fixed order, stops and throws at the first
 * one it cannot find, and otherwise hands all results to the private constructor. No inflate or
 * getRoot method is declared, so the bound views are read only through the fields. Several fields
 * carry names that differ from their layout ids, and the id each field comes from is fixed in
 * bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import utiles.PreferenceImageView;

public final class ProfileCardBinding2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final ConstraintLayout sectionOneLayout;

  @NonNull
  public final ConstraintLayout sectionTwoLayout;

  @NonNull
  public final ConstraintLayout sectionThreeLayout;

  @NonNull
  public final ConstraintLayout sectionFourLayout;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatTextView headlineText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView footnoteText;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView firstValueText;

  @NonNull
  public final AppCompatTextView secondValueText;

  @NonNull
  public final AppCompatTextView thirdValueText;

  @NonNull
  public final AppCompatTextView fourthValueText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final PreferenceImageView settingsIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView extraTextOne;

  @NonNull
  public final AppCompatTextView extraTextTwo;

  @NonNull
  public final View dividerView;

  /**
   * Parameter order differs from field declaration order: the headline, body and footnote texts
   * come before leadingIcon and contentGroup here. Many parameters share the type
   * AppCompatTextView or AppCompatImageView, so the call in bind must list its arguments in
   * exactly this order. Swapping two same-typed arguments still compiles but binds the wrong
   * views.
   */
  private ProfileCardBinding2(@NonNull FrameLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull AppCompatTextView captionText, @NonNull ConstraintLayout sectionOneLayout,
      @NonNull ConstraintLayout sectionTwoLayout, @NonNull ConstraintLayout sectionThreeLayout,
      @NonNull ConstraintLayout sectionFourLayout, @NonNull AppCompatTextView headlineText,
      @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView footnoteText,
      @NonNull AppCompatImageView leadingIcon, @NonNull Group contentGroup,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatImageView checkIcon,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatTextView firstValueText,
      @NonNull AppCompatTextView secondValueText, @NonNull AppCompatTextView thirdValueText,
      @NonNull AppCompatTextView fourthValueText, @NonNull ShapeableImageView avatarImage,
      @NonNull PreferenceImageView settingsIcon, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView countText, @NonNull AppCompatImageView thumbnailImage,
      @NonNull AppCompatTextView extraTextOne, @NonNull AppCompatTextView extraTextTwo,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.sectionOneLayout = sectionOneLayout;
    this.sectionTwoLayout = sectionTwoLayout;
    this.sectionThreeLayout = sectionThreeLayout;
    this.sectionFourLayout = sectionFourLayout;
    this.headlineText = headlineText;
    this.bodyText = bodyText;
    this.footnoteText = footnoteText;
    this.leadingIcon = leadingIcon;
    this.contentGroup = contentGroup;
    this.badgeIcon = badgeIcon;
    this.checkIcon = checkIcon;
    this.arrowIcon = arrowIcon;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.fourthValueText = fourthValueText;
    this.avatarImage = avatarImage;
    this.settingsIcon = settingsIcon;
    this.bottomLayout = bottomLayout;
    this.statusText = statusText;
    this.timeText = timeText;
    this.countText = countText;
    this.thumbnailImage = thumbnailImage;
    this.extraTextOne = extraTextOne;
    this.extraTextTwo = extraTextTwo;
    this.dividerView = dividerView;
  }

  public static ProfileCardBinding2 bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out on a null result leaves
    // the first missing id for the exception below, and no later lookups are made. Example: if
    // every view is present except the one under line3, then actionButton, captionText, line1 and
    // line2 are found, the break leaves id at R.id.line3, and nothing after it is looked up.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.captionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The line ids map in order to the section layouts: line1 to sectionOneLayout, through line4
      // to sectionFourLayout.
      id = R.id.line1;
      ConstraintLayout sectionOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionOneLayout == null) {
        break missingId;
      }

      id = R.id.line2;
      ConstraintLayout sectionTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwoLayout == null) {
        break missingId;
      }

      id = R.id.line3;
      ConstraintLayout sectionThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionThreeLayout == null) {
        break missingId;
      }

      id = R.id.line4;
      ConstraintLayout sectionFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionFourLayout == null) {
        break missingId;
      }

      id = R.id.headlineText;
      AppCompatTextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      AppCompatTextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.leadingIcon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      // Both badge ids map to image views: PlantNameBadge to badgeIcon and PlantNameBadgeCHECK to
      // checkIcon.
      id = R.id.PlantNameBadge;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.PlantNameBadgeCHECK;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // The itemSeparator id is bound as arrowIcon. The result is cast to the declared type on
      // assignment, so a view of another class under this id throws ClassCastException rather than
      // the missing-view exception.
      id = R.id.itemSeparator;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // captionText1 to captionText4 fill firstValueText to fourthValueText in order. They are
      // separate ids from captionText, which is bound earlier to the captionText field.
      id = R.id.captionText1;
      AppCompatTextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.captionText2;
      AppCompatTextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.captionText3;
      AppCompatTextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.captionText4;
      AppCompatTextView fourthValueText = ViewBindings.findChildViewById(rootView, id);
      if (fourthValueText == null) {
        break missingId;
      }

      id = R.id.avatarPhoto;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // PreferenceImageView comes from the utiles package. The lookup checks only that the view is
      // present, and the cast on assignment requires the view under imageSettings to be of that
      // class.
      id = R.id.imageSettings;
      PreferenceImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // More renamed ids follow: footerText is bound as statusText, counter as countText, and
      // trailingIcon as thumbnailImage.
      id = R.id.footerText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.counter;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.trailingIcon;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.extraTextOne;
      AppCompatTextView extraTextOne = ViewBindings.findChildViewById(rootView, id);
      if (extraTextOne == null) {
        break missingId;
      }

      id = R.id.extraTextTwo;
      AppCompatTextView extraTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (extraTextTwo == null) {
        break missingId;
      }

      // This is the last lookup. Its type is the base View, so any view class under
      // view19bottom_divider passes.
      id = R.id.view19bottom_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast to FrameLayout happens only here,
      // after all children were found, so a root of another class throws ClassCastException at
      // this point.
      return new ProfileCardBinding2((FrameLayout) rootView, actionButton, captionText,
          sectionOneLayout, sectionTwoLayout, sectionThreeLayout, sectionFourLayout, headlineText,
          bodyText, footnoteText, leadingIcon, contentGroup, badgeIcon, checkIcon, arrowIcon,
          firstValueText, secondValueText, thirdValueText, fourthValueText, avatarImage, settingsIcon,
          bottomLayout, statusText, timeText, countText, thumbnailImage, extraTextOne, extraTextTwo,
          dividerView);
    }
    // Reachable only by a break. getResourceName turns the stored id into its full resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
