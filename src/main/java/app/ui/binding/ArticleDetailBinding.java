/*
 * Gives typed access to the views of an article-detail layout, so callers don't need their own ID
 * lookups. The static bind method is the only way to get an instance. It looks up twenty-four
 * child views by resource ID in a fixed order and stops at the first one it cannot find. If all
 * are found, it passes them and the root, cast to FrameLayout, to the private constructor. A
 * failed lookup throws a NullPointerException whose message holds the resource name of the missing
 * ID, so a layout mismatch shows up at bind time and not on the first use of a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ArticleDetailBinding {
  /**
   * The view passed to bind, narrowed to FrameLayout; every child lookup in bind searches beneath
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fields are public and final, not reached through getters: each is assigned once in the
   * constructor and points at a view inside the tree under rootView.
   */
  @NonNull
  public final AppCompatTextView articleDetailText1;

  @NonNull
  public final AppCompatTextView articleDetailText2;

  @NonNull
  public final AppCompatTextView articleDetailText3;

  @NonNull
  public final AppCompatTextView articleDetailText4;

  @NonNull
  public final AppCompatTextView articleDetailText5;

  @NonNull
  public final ConstraintLayout articleDetailContainer;

  @NonNull
  public final ProgressBar articleDetailProgress;

  @NonNull
  public final AppCompatTextView articleDetailText6;

  @NonNull
  public final AppCompatTextView articleDetailText7;

  @NonNull
  public final AppCompatTextView articleDetailText8;

  @NonNull
  public final AppCompatTextView articleDetailText9;

  @NonNull
  public final AppCompatTextView articleDetailText10;

  @NonNull
  public final AppCompatTextView articleDetailText11;

  @NonNull
  public final ConstraintLayout articleDetailPanel;

  @NonNull
  public final AppCompatTextView articleDetailText12;

  @NonNull
  public final ProgressBar articleDetailPanelProgress;

  @NonNull
  public final LinearLayout articleDetailRow;

  @NonNull
  public final ShapeableImageView articleDetailImage;

  @NonNull
  public final AppCompatTextView articleDetailText13;

  @NonNull
  public final AppCompatTextView articleDetailText14;

  /**
   * Typed as FrameLayout, so the view with this ID must be a FrameLayout or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout articleImage;

  @NonNull
  public final AppCompatTextView articleImageError;

  @NonNull
  public final MaterialButton refreshButton;

  /**
   * Kept as a plain View, so bind makes no cast for it and accepts any view type with this ID.
   */
  @NonNull
  public final View wheel;

  private ArticleDetailBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView articleDetailText1,
      @NonNull AppCompatTextView articleDetailText2, @NonNull AppCompatTextView articleDetailText3,
      @NonNull AppCompatTextView articleDetailText4, @NonNull AppCompatTextView articleDetailText5,
      @NonNull ConstraintLayout articleDetailContainer, @NonNull ProgressBar articleDetailProgress,
      @NonNull AppCompatTextView articleDetailText6, @NonNull AppCompatTextView articleDetailText7,
      @NonNull AppCompatTextView articleDetailText8, @NonNull AppCompatTextView articleDetailText9,
      @NonNull AppCompatTextView articleDetailText10, @NonNull AppCompatTextView articleDetailText11,
      @NonNull ConstraintLayout articleDetailPanel,
      @NonNull AppCompatTextView articleDetailText12,
      @NonNull ProgressBar articleDetailPanelProgress, @NonNull LinearLayout articleDetailRow,
      @NonNull ShapeableImageView articleDetailImage,
      @NonNull AppCompatTextView articleDetailText13,
      @NonNull AppCompatTextView articleDetailText14, @NonNull FrameLayout articleImage,
      @NonNull AppCompatTextView articleImageError, @NonNull MaterialButton refreshButton,
      @NonNull View wheel) {
    // The constructor only assigns fields and checks nothing, so null safety rests entirely on
    // bind.
    this.rootView = rootView;
    this.articleDetailText1 = articleDetailText1;
    this.articleDetailText2 = articleDetailText2;
    this.articleDetailText3 = articleDetailText3;
    this.articleDetailText4 = articleDetailText4;
    this.articleDetailText5 = articleDetailText5;
    this.articleDetailContainer = articleDetailContainer;
    this.articleDetailProgress = articleDetailProgress;
    this.articleDetailText6 = articleDetailText6;
    this.articleDetailText7 = articleDetailText7;
    this.articleDetailText8 = articleDetailText8;
    this.articleDetailText9 = articleDetailText9;
    this.articleDetailText10 = articleDetailText10;
    this.articleDetailText11 = articleDetailText11;
    this.articleDetailPanel = articleDetailPanel;
    this.articleDetailText12 = articleDetailText12;
    this.articleDetailPanelProgress = articleDetailPanelProgress;
    this.articleDetailRow = articleDetailRow;
    this.articleDetailImage = articleDetailImage;
    this.articleDetailText13 = articleDetailText13;
    this.articleDetailText14 = articleDetailText14;
    this.articleImage = articleImage;
    this.articleImageError = articleImageError;
    this.refreshButton = refreshButton;
    this.wheel = wheel;
  }

  /**
   * Resolves each child in the order below and returns as soon as all are found. The first lookup
   * that returns null breaks out of the labelled block with id still holding that lookup's ID, and
   * the code after the block turns that ID into the error message. A view of the wrong class fails
   * earlier, with a ClassCastException from its cast rather than the missing-view error.
   */
  @NonNull
  public static ArticleDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives the break and tells
    // which lookup failed.
    int id;
    // The labelled block works as a forward jump: every break lands on the error path after it,
    // while success leaves through the return inside.
    missingId: {
      // Each step sets id before its lookup, so if this lookup fails the message names this ID and
      // not the one before it.
      id = 2131361806;
      // findChildViewById returns null when no view under rootView has the ID. A cast of null is
      // legal in Java, so the null test that follows still runs.
      AppCompatTextView articleDetailText1 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText1 == null) {
        break missingId;
      }

      id = 2131361807;
      AppCompatTextView articleDetailText2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText2 == null) {
        break missingId;
      }

      id = 2131361808;
      AppCompatTextView articleDetailText3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText3 == null) {
        break missingId;
      }

      id = 2131361809;
      AppCompatTextView articleDetailText4 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText4 == null) {
        break missingId;
      }

      // The IDs are visited in ascending numeric order, and that is the order in which failures
      // are reported: if several views are missing, only the first one in this sequence is named.
      id = 2131361904;
      AppCompatTextView articleDetailText5 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText5 == null) {
        break missingId;
      }

      // The first lookup that expects a ConstraintLayout and not a text view; a mismatched type
      // here gives a ClassCastException, not the missing-view error.
      id = 2131362040;
      ConstraintLayout articleDetailContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailContainer == null) {
        break missingId;
      }

      id = 2131362077;
      ProgressBar articleDetailProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailProgress == null) {
        break missingId;
      }

      id = 2131362254;
      AppCompatTextView articleDetailText6 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText6 == null) {
        break missingId;
      }

      id = 2131362255;
      AppCompatTextView articleDetailText7 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText7 == null) {
        break missingId;
      }

      id = 2131362269;
      AppCompatTextView articleDetailText8 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText8 == null) {
        break missingId;
      }

      id = 2131362270;
      AppCompatTextView articleDetailText9 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText9 == null) {
        break missingId;
      }

      id = 2131362459;
      AppCompatTextView articleDetailText10 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText10 == null) {
        break missingId;
      }

      id = 2131362467;
      AppCompatTextView articleDetailText11 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText11 == null) {
        break missingId;
      }

      id = 2131362593;
      ConstraintLayout articleDetailPanel = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailPanel == null) {
        break missingId;
      }

      id = 2131362744;
      AppCompatTextView articleDetailText12 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText12 == null) {
        break missingId;
      }

      id = 2131362850;
      ProgressBar articleDetailPanelProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailPanelProgress == null) {
        break missingId;
      }

      id = 2131362897;
      LinearLayout articleDetailRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailRow == null) {
        break missingId;
      }

      id = 2131363007;
      ShapeableImageView articleDetailImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailImage == null) {
        break missingId;
      }

      id = 2131363151;
      AppCompatTextView articleDetailText13 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText13 == null) {
        break missingId;
      }

      id = 2131363170;
      AppCompatTextView articleDetailText14 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleDetailText14 == null) {
        break missingId;
      }

      id = 2131363174;
      FrameLayout articleImage = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = 2131363215;
      AppCompatTextView articleImageError = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleImageError == null) {
        break missingId;
      }

      id = 2131363603;
      MaterialButton refreshButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = 2131363619;
      // This lookup has no cast, to match the plain View field, so any view type with this ID
      // passes.
      View wheel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all the children were found, so a root of
      // another type throws ClassCastException even when every child exists.
      return new ArticleDetailBinding((FrameLayout) rootView, articleDetailText1,
          articleDetailText2, articleDetailText3, articleDetailText4,
          articleDetailText5, articleDetailContainer, articleDetailProgress,
          articleDetailText6, articleDetailText7, articleDetailText8,
          articleDetailText9, articleDetailText10, articleDetailText11,
          articleDetailPanel, articleDetailText12, articleDetailPanelProgress,
          articleDetailRow, articleDetailImage, articleDetailText13,
          articleDetailText14, articleImage, articleImageError, refreshButton, wheel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts the whole bind, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
