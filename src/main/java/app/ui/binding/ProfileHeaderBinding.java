/*
 * Binds a profile header layout, rooted in a ConstraintLayout, to typed references for its labels,
 * guidelines, images and a PreferenceImageView. The inflate overloads build the view from a fixed
 * layout resource and pass it to bind, so every entry point ends in the same lookup sequence.
 * labelOne, guidelineOne and guidelineTwo are optional: bind accepts them as null and stores them
 * that way, so code reading those fields must check for null. Any other absent child makes bind
 * throw, naming the first one missing in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import utiles.PreferenceImageView;

public final class ProfileHeaderBinding {
   private final ConstraintLayout root;

  /**
   * May be null when the layout lacks this child; bind does not require it.
   */
  public final AppCompatTextView labelOne;

   public final AppCompatTextView labelTwo;

   public final AppCompatTextView labelThree;

   public final AppCompatTextView labelFour;

   /**
    * May be null, like guidelineTwo; guidelineThree through guidelineSix are always non-null on a
    * bound instance.
    */
   public final Guideline guidelineOne;

   public final Guideline guidelineTwo;

   public final Guideline guidelineThree;

   public final Guideline guidelineFour;

   public final Guideline guidelineFive;

   public final Guideline guidelineSix;

   public final AppCompatImageView imageOne;

   public final AppCompatTextView labelFive;

   /**
    * Same object as root, since bind takes both from the cast rootView.
    */
   public final ConstraintLayout container;

   public final AppCompatTextView labelSix;

   public final AppCompatImageView imageTwo;

   public final AppCompatTextView labelSeven;

   public final AppCompatImageView imageThree;

   public final PreferenceImageView preferenceImage;

  private ProfileHeaderBinding(ConstraintLayout rootView,
      AppCompatTextView labelOne, AppCompatTextView labelTwo,
      AppCompatTextView labelThree, AppCompatTextView labelFour,
      Guideline guidelineOne, Guideline guidelineTwo,
      Guideline guidelineThree, Guideline guidelineFour,
      Guideline guidelineFive, Guideline guidelineSix,
      AppCompatImageView imageOne, AppCompatTextView labelFive,
      ConstraintLayout container, AppCompatTextView labelSix,
      AppCompatImageView imageTwo, AppCompatTextView labelSeven,
      AppCompatImageView imageThree, PreferenceImageView preferenceImage) {
    this.root = rootView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.guidelineFour = guidelineFour;
    this.guidelineFive = guidelineFive;
    this.guidelineSix = guidelineSix;
    this.imageOne = imageOne;
    this.labelFive = labelFive;
    this.container = container;
    this.labelSix = labelSix;
    this.imageTwo = imageTwo;
    this.labelSeven = labelSeven;
    this.imageThree = imageThree;
    this.preferenceImage = preferenceImage;
  }

    public ConstraintLayout getRoot() {
    return root;
  }

   /**
    * Builds a detached view: no parent supplies layout parameters and nothing is attached.
    */
   public static ProfileHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   /**
    * The inflater is always told not to attach; this method adds the view itself only when
    * attachToParent is true. In that case parent must be non-null for addView. Passing a parent
    * with false still lets the inflater use it for layout parameters.
    */
   public static ProfileHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The integer is passed to the inflater as the layout to build; bind then checks that the
    // result holds every required child.
    View root = inflater.inflate(2131558727, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static ProfileHeaderBinding bind(View rootView) {
    int id;
    // Optional lookups in this block skip both the id assignment and the null check, so a missing
    // one neither breaks out nor changes the id that the error path reports.
    missingId: {
      // Optional view, may be null
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, R.id.labelOne);

      // From here on, each required lookup records its id first so that the error path can name
      // it.
      id = R.id.labelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelFour;
      AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // Optional guidelines, may be null
      Guideline guidelineOne = ViewBindings.findChildViewById(rootView, R.id.guidelineOne);

      // Optional as well, yet the four guidelines after it are required, so a layout may lack only
      // the first two.
      Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, R.id.guidelineTwo);

      id = R.id.guidelineThree;
      Guideline guidelineThree = ViewBindings.findChildViewById(rootView, id);
      if (guidelineThree == null) {
        break missingId;
      }

      id = R.id.guidelineFour;
      Guideline guidelineFour = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFour == null) {
        break missingId;
      }

      id = R.id.guidelineFive;
      Guideline guidelineFive = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFive == null) {
        break missingId;
      }

      id = R.id.guidelineSix;
      Guideline guidelineSix = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSix == null) {
        break missingId;
      }

      id = R.id.imageOne;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.labelFive;
      AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up; a root that is not a ConstraintLayout fails
      // here with ClassCastException, but only after labelTwo through labelFive have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.labelSix;
      AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.labelSeven;
      AppCompatTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.imageThree;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.preferenceImage;
      PreferenceImageView preferenceImage = ViewBindings.findChildViewById(rootView, id);
      if (preferenceImage == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((ConstraintLayout) rootView, labelOne, labelTwo, labelThree,
          labelFour, guidelineOne, guidelineTwo, guidelineThree, guidelineFour, guidelineFive,
          guidelineSix, imageOne, labelFive, container, labelSix, imageTwo, labelSeven, imageThree,
          preferenceImage);
    }
    // Reached only through a break. The message names the first required view missing in lookup
    // order, never an optional one: with labelThree and imageTwo both absent, it reports
    // labelThree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
