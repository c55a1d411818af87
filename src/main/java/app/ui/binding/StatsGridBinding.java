/*
 * Binds a statistics grid rooted in a ConstraintLayout: seven labels, a title and 21 rows, each
 * wrapped in its own BadgeBinding. bind walks the ids in a fixed order. For every row it first
 * finds the row's root view, then immediately calls BadgeBinding.bind on it, so one row's nested
 * binding runs before the next row is looked up. The only factory is bind, so callers pass a view
 * built elsewhere. The resulting instance holds just the references collected on the way, and
 * container and root are the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class StatsGridBinding {
   /**
    * Returned by getRoot; bind stores the cast rootView both here and in container.
    */
   private final ConstraintLayout root;

  public final AppCompatTextView labelOne;

   public final AppCompatTextView labelTwo;

   public final AppCompatTextView labelThree;

   public final AppCompatTextView labelFour;

   public final AppCompatTextView labelFive;

   public final AppCompatTextView labelSix;

   public final AppCompatTextView labelSeven;

   /**
    * Same object as root; kept as a separate field so the root can be read directly like the other
    * views.
    */
   public final ConstraintLayout container;

   public final AppCompatTextView titleText;

   /**
    * Holds a BadgeBinding around this row's root view rather than the view itself; the same holds
    * for every row field through rowTwentyOne.
    */
   public final BadgeBinding rowOne;

   public final BadgeBinding rowTwo;

   public final BadgeBinding rowThree;

   public final BadgeBinding rowFour;

   public final BadgeBinding rowFive;

   public final BadgeBinding rowSix;

   public final BadgeBinding rowSeven;

   public final BadgeBinding rowEight;

   public final BadgeBinding rowNine;

   public final BadgeBinding rowTen;

   public final BadgeBinding rowEleven;

   public final BadgeBinding rowTwelve;

   public final BadgeBinding rowThirteen;

   public final BadgeBinding rowFourteen;

   public final BadgeBinding rowFifteen;

   public final BadgeBinding rowSixteen;

   public final BadgeBinding rowSeventeen;

   public final BadgeBinding rowEighteen;

   public final BadgeBinding rowNineteen;

   public final BadgeBinding rowTwenty;

   public final BadgeBinding rowTwentyOne;

  /**
   * Private: instances come only from bind, which passes a non-null value for every parameter.
   */
  private StatsGridBinding(ConstraintLayout rootView, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView labelThree,
      AppCompatTextView labelFour, AppCompatTextView labelFive,
      AppCompatTextView labelSix, AppCompatTextView labelSeven,
      ConstraintLayout container, AppCompatTextView titleText,
      BadgeBinding rowOne, BadgeBinding rowTwo, BadgeBinding rowThree,
      BadgeBinding rowFour, BadgeBinding rowFive, BadgeBinding rowSix,
      BadgeBinding rowSeven, BadgeBinding rowEight, BadgeBinding rowNine,
      BadgeBinding rowTen, BadgeBinding rowEleven,
      BadgeBinding rowTwelve, BadgeBinding rowThirteen,
      BadgeBinding rowFourteen, BadgeBinding rowFifteen,
      BadgeBinding rowSixteen, BadgeBinding rowSeventeen,
      BadgeBinding rowEighteen, BadgeBinding rowNineteen,
      BadgeBinding rowTwenty, BadgeBinding rowTwentyOne) {
    this.root = rootView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.container = container;
    this.titleText = titleText;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.rowNine = rowNine;
    this.rowTen = rowTen;
    this.rowEleven = rowEleven;
    this.rowTwelve = rowTwelve;
    this.rowThirteen = rowThirteen;
    this.rowFourteen = rowFourteen;
    this.rowFifteen = rowFifteen;
    this.rowSixteen = rowSixteen;
    this.rowSeventeen = rowSeventeen;
    this.rowEighteen = rowEighteen;
    this.rowNineteen = rowNineteen;
    this.rowTwenty = rowTwenty;
    this.rowTwentyOne = rowTwentyOne;
  }

    public ConstraintLayout getRoot() {
    return root;
  }

   /**
    * Requires rootView to be a ConstraintLayout holding each id below. Lookups stop at the first
    * missing one, so later ids are never searched and their nested bindings never run.
    */
   public static StatsGridBinding bind(View rootView) {
    int id;
    missingId: {
      // Storing the id before each search lets the code after the block report which view was
      // absent.
      id = R.id.labelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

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

      id = R.id.labelFive;
      AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.labelSix;
      AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.labelSeven;
      AppCompatTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      // The root is used directly rather than looked up; a root of another type fails here with
      // ClassCastException once the seven labels have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Rows are found as plain View because they get their typed access only by being wrapped in
      // BadgeBinding.
      id = R.id.rowOne;
      View rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }
      // Runs before rowTwo is searched, so whatever BadgeBinding.bind does with this row happens
      // before the remaining rows are checked.
      BadgeBinding binding_rowOne = BadgeBinding.bind(rowOne);

      id = R.id.rowTwo;
      View rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }
      // Same pattern for each row: null check, break with the row's id left in id, then the nested
      // bind.
      BadgeBinding binding_rowTwo = BadgeBinding.bind(rowTwo);

      id = R.id.rowThree;
      View rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }
      BadgeBinding binding_rowThree = BadgeBinding.bind(rowThree);

      id = R.id.rowFour;
      View rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }
      BadgeBinding binding_rowFour = BadgeBinding.bind(rowFour);

      id = R.id.rowFive;
      View rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }
      BadgeBinding binding_rowFive = BadgeBinding.bind(rowFive);

      id = R.id.rowSix;
      View rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }
      BadgeBinding binding_rowSix = BadgeBinding.bind(rowSix);

      id = R.id.rowSeven;
      View rowSeven = ViewBindings.findChildViewById(rootView, id);
      if (rowSeven == null) {
        break missingId;
      }
      BadgeBinding binding_rowSeven = BadgeBinding.bind(rowSeven);

      id = R.id.rowEight;
      View rowEight = ViewBindings.findChildViewById(rootView, id);
      if (rowEight == null) {
        break missingId;
      }
      BadgeBinding binding_rowEight = BadgeBinding.bind(rowEight);

      id = R.id.rowNine;
      View rowNine = ViewBindings.findChildViewById(rootView, id);
      if (rowNine == null) {
        break missingId;
      }
      BadgeBinding binding_rowNine = BadgeBinding.bind(rowNine);

      id = R.id.rowTen;
      View rowTen = ViewBindings.findChildViewById(rootView, id);
      if (rowTen == null) {
        break missingId;
      }
      BadgeBinding binding_rowTen = BadgeBinding.bind(rowTen);

      id = R.id.rowEleven;
      View rowEleven = ViewBindings.findChildViewById(rootView, id);
      if (rowEleven == null) {
        break missingId;
      }
      BadgeBinding binding_rowEleven = BadgeBinding.bind(rowEleven);

      id = R.id.rowTwelve;
      View rowTwelve = ViewBindings.findChildViewById(rootView, id);
      if (rowTwelve == null) {
        break missingId;
      }
      BadgeBinding binding_rowTwelve = BadgeBinding.bind(rowTwelve);

      id = R.id.rowThirteen;
      View rowThirteen = ViewBindings.findChildViewById(rootView, id);
      if (rowThirteen == null) {
        break missingId;
      }
      BadgeBinding binding_rowThirteen = BadgeBinding.bind(rowThirteen);

      id = R.id.rowFourteen;
      View rowFourteen = ViewBindings.findChildViewById(rootView, id);
      if (rowFourteen == null) {
        break missingId;
      }
      BadgeBinding binding_rowFourteen = BadgeBinding.bind(rowFourteen);

      id = R.id.rowFifteen;
      View rowFifteen = ViewBindings.findChildViewById(rootView, id);
      if (rowFifteen == null) {
        break missingId;
      }
      BadgeBinding binding_rowFifteen = BadgeBinding.bind(rowFifteen);

      id = R.id.rowSixteen;
      View rowSixteen = ViewBindings.findChildViewById(rootView, id);
      if (rowSixteen == null) {
        break missingId;
      }
      BadgeBinding binding_rowSixteen = BadgeBinding.bind(rowSixteen);

      id = R.id.rowSeventeen;
      View rowSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (rowSeventeen == null) {
        break missingId;
      }
      BadgeBinding binding_rowSeventeen = BadgeBinding.bind(rowSeventeen);

      id = R.id.rowEighteen;
      View rowEighteen = ViewBindings.findChildViewById(rootView, id);
      if (rowEighteen == null) {
        break missingId;
      }
      BadgeBinding binding_rowEighteen = BadgeBinding.bind(rowEighteen);

      id = R.id.rowNineteen;
      View rowNineteen = ViewBindings.findChildViewById(rootView, id);
      if (rowNineteen == null) {
        break missingId;
      }
      BadgeBinding binding_rowNineteen = BadgeBinding.bind(rowNineteen);

      id = R.id.rowTwenty;
      View rowTwenty = ViewBindings.findChildViewById(rootView, id);
      if (rowTwenty == null) {
        break missingId;
      }
      BadgeBinding binding_rowTwenty = BadgeBinding.bind(rowTwenty);

      id = R.id.rowTwentyOne;
      View rowTwentyOne = ViewBindings.findChildViewById(rootView, id);
      if (rowTwentyOne == null) {
        break missingId;
      }
      // Last nested binding; only when all 21 rows are wrapped does control reach the constructor.
      BadgeBinding binding_rowTwentyOne = BadgeBinding.bind(rowTwentyOne);

      // Passes the BadgeBinding wrappers, not the row views, so callers reach each row through its
      // nested binding.
      return new StatsGridBinding((ConstraintLayout) rootView, labelOne, labelTwo, labelThree,
          labelFour, labelFive, labelSix, labelSeven, container, titleText, binding_rowOne,
          binding_rowTwo, binding_rowThree, binding_rowFour, binding_rowFive, binding_rowSix,
          binding_rowSeven, binding_rowEight, binding_rowNine, binding_rowTen, binding_rowEleven,
          binding_rowTwelve, binding_rowThirteen, binding_rowFourteen, binding_rowFifteen,
          binding_rowSixteen, binding_rowSeventeen, binding_rowEighteen, binding_rowNineteen,
          binding_rowTwenty, binding_rowTwentyOne);
    }
    // Reached only through a break. getResourceName yields the full package:type/entry name of the
    // id left in id, and lookup order decides which name appears: with rowThree and rowTwenty both
    // missing, it reports rowThree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
