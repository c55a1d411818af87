/*
 * Collects the required views of an already-inflated tree whose root is a NestedScrollView. bind
 * finds each child by resource id, casts it to its widget type, and passes them with the root to
 * the private constructor. The @NonNull fields hold because any lookup that returns null breaks
 * out of the labeled block before construction, and the throw afterwards names the id recorded
 * last. The root fills two fields: the private rootScroll and the public scrollView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import utiles.ElementoOpciones;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction. The constructor is private, so bind is the way to create it.
 */
public final class DetailBinding {
  /**
   * When built by bind, this is the same object as scrollView, held privately.
   */
  @NonNull
  private final NestedScrollView rootScroll;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final ConstraintLayout panelTop;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final ElementoOpciones optionOne;

  @NonNull
  public final ElementoOpciones optionTwo;

  @NonNull
  public final ElementoOpciones optionThree;

  @NonNull
  public final ElementoOpciones optionFour;

  @NonNull
  public final ElementoOpciones optionFive;

  @NonNull
  public final ConstraintLayout panelBottom;

  /**
   * Public handle on the root itself rather than on a descendant.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so any widget carrying this id is accepted without a cast.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView labelSecond;

  /**
   * Copies each argument into its field in order. No validation happens here, because bind has
   * already rejected nulls before calling it.
   */
  private DetailBinding(@NonNull NestedScrollView rootScroll,
      @NonNull ConstraintLayout cardContainer, @NonNull CardView cardFirst,
      @NonNull CardView cardSecond, @NonNull ConstraintLayout panelTop,
      @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond,
      @NonNull ElementoOpciones optionOne, @NonNull ElementoOpciones optionTwo,
      @NonNull ElementoOpciones optionThree, @NonNull ElementoOpciones optionFour,
      @NonNull ElementoOpciones optionFive, @NonNull ConstraintLayout panelBottom,
      @NonNull NestedScrollView scrollView, @NonNull View dividerOne, @NonNull View dividerTwo,
      @NonNull View dividerThree, @NonNull AppCompatTextView labelFirst,
      @NonNull AppCompatTextView labelSecond) {
    this.rootScroll = rootScroll;
    this.cardContainer = cardContainer;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.panelTop = panelTop;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.panelBottom = panelBottom;
    this.scrollView = scrollView;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }

  /**
   * Fails with ClassCastException rather than the missing-view message if rootView is not a
   * NestedScrollView, or if a found child has a different type than its cast.
   */
  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, carrying the id of the lookup that failed.
    missingId: {
      id = 2131362005;
      // Searches the views under rootView. A null result means no view in the tree has this id.
      ConstraintLayout cardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362005);
      if (cardContainer == null) {
        break missingId;
      }

      id = 2131362059;
      CardView cardFirst = (CardView) ViewBindings.findChildViewById(rootView, 2131362059);
      if (cardFirst == null) {
        break missingId;
      }

      id = 2131362060;
      CardView cardSecond = (CardView) ViewBindings.findChildViewById(rootView, 2131362060);
      if (cardSecond == null) {
        break missingId;
      }

      id = 2131362200;
      ConstraintLayout panelTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362200);
      if (panelTop == null) {
        break missingId;
      }

      id = 2131362656;
      AppCompatImageView iconFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362656);
      if (iconFirst == null) {
        break missingId;
      }

      id = 2131362657;
      AppCompatImageView iconSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362657);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131362783;
      ElementoOpciones optionOne = (ElementoOpciones) ViewBindings.findChildViewById(rootView, 2131362783);
      if (optionOne == null) {
        break missingId;
      }

      id = 2131362784;
      ElementoOpciones optionTwo = (ElementoOpciones) ViewBindings.findChildViewById(rootView, 2131362784);
      if (optionTwo == null) {
        break missingId;
      }

      id = 2131362785;
      ElementoOpciones optionThree = (ElementoOpciones) ViewBindings.findChildViewById(rootView, 2131362785);
      if (optionThree == null) {
        break missingId;
      }

      id = 2131362786;
      ElementoOpciones optionFour = (ElementoOpciones) ViewBindings.findChildViewById(rootView, 2131362786);
      if (optionFour == null) {
        break missingId;
      }

      // For instance, if optionFive is absent, id is 2131362788 when the break runs, and that
      // resource is named in the message.
      id = 2131362788;
      ElementoOpciones optionFive = (ElementoOpciones) ViewBindings.findChildViewById(rootView, 2131362788);
      if (optionFive == null) {
        break missingId;
      }

      id = 2131363222;
      ConstraintLayout panelBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363222);
      if (panelBottom == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for. This happens only after twelve
      // successful lookups, so any earlier missing view is reported first.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = 2131363297;
      // No cast is needed here; only the presence of the view is checked.
      View dividerOne = ViewBindings.findChildViewById(rootView, 2131363297);
      if (dividerOne == null) {
        break missingId;
      }

      id = 2131363298;
      View dividerTwo = ViewBindings.findChildViewById(rootView, 2131363298);
      if (dividerTwo == null) {
        break missingId;
      }

      id = 2131363299;
      View dividerThree = ViewBindings.findChildViewById(rootView, 2131363299);
      if (dividerThree == null) {
        break missingId;
      }

      id = 2131363309;
      AppCompatTextView labelFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363309);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131363536;
      AppCompatTextView labelSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363536);
      if (labelSecond == null) {
        break missingId;
      }

      // rootView is cast again for the rootScroll slot, so the same object is both rootScroll and
      // scrollView.
      return new DetailBinding((NestedScrollView) rootView, cardContainer, cardFirst, cardSecond,
          panelTop, iconFirst, iconSecond, optionOne, optionTwo, optionThree, optionFour,
          optionFive, panelBottom, scrollView, dividerOne, dividerTwo, dividerThree, labelFirst,
          labelSecond);
    }
    // Reached only after a break. getResourceName converts the recorded id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
