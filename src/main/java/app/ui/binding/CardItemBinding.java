/*
 * Turns an already built card layout, whose root is a ContenedorConstraint, into one object that
 * holds typed references to its child views. The only way to get an instance is the static bind
 * method. It looks up each required child by id in a fixed order and stops at the first one that
 * is absent, then throws. Otherwise it hands every reference to the private constructor. The
 * object keeps only these references, so callers hold on to it instead of repeating view lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import utiles.ContenedorConstraint;

public final class CardItemBinding {
   /**
    * Same object as contentRoot, because bind casts rootView once for each of them; getRoot
    * returns it.
    */
   private final ContenedorConstraint root;

  public final MaterialCardView cardView;

   public final ConstraintLayout container;

   public final Guideline guideline;

   public final AppCompatImageView iconOne;

   public final AppCompatImageView iconTwo;

   public final AppCompatImageView iconThree;

   public final AppCompatImageView iconFour;

   public final AppCompatTextView titleOne;

   public final AppCompatTextView titleTwo;

   public final AppCompatImageView iconFive;

   public final ContenedorConstraint contentRoot;

   public final AppCompatTextView textOne;

   public final AppCompatTextView textTwo;

   public final AppCompatImageView iconSix;

   public final AppCompatTextView textThree;

   public final AppCompatTextView textFour;

  /**
   * Private so instances come only from bind, which never passes a null argument.
   */
  private CardItemBinding(ContenedorConstraint rootView, MaterialCardView cardView,
      ConstraintLayout container, Guideline guideline, AppCompatImageView iconOne,
      AppCompatImageView iconTwo, AppCompatImageView iconThree,
      AppCompatImageView iconFour, AppCompatTextView titleOne,
      AppCompatTextView titleTwo, AppCompatImageView iconFive,
      ContenedorConstraint contentRoot, AppCompatTextView textOne,
      AppCompatTextView textTwo, AppCompatImageView iconSix,
      AppCompatTextView textThree, AppCompatTextView textFour) {
    this.root = rootView;
    this.cardView = cardView;
    this.container = container;
    this.guideline = guideline;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.iconFive = iconFive;
    this.contentRoot = contentRoot;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.iconSix = iconSix;
    this.textThree = textThree;
    this.textFour = textFour;
  }

    public ContenedorConstraint getRoot() {
    return root;
  }

   /**
    * Requires rootView to be a ContenedorConstraint that contains every id looked up below. A
    * missing child ends in a NullPointerException, and a root of another type ends in a
    * ClassCastException at the contentRoot cast.
    */
   public static CardItemBinding bind(View rootView) {
    int id;
    // The labelled block sends every failed lookup to the single error path after it; the return
    // at its end means that path is reached only through a break.
    missingId: {
      // Each lookup stores its id in id before searching, so after a break id still holds the view
      // that was not found.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iconOne;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.iconFour;
      AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.titleOne;
      AppCompatTextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.titleTwo;
      AppCompatTextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.iconFive;
      AppCompatImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as contentRoot, so a wrong root type fails here once
      // the earlier children have all been found.
      ContenedorConstraint contentRoot = (ContenedorConstraint) rootView;

      id = R.id.textOne;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.iconSix;
      AppCompatImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.textThree;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      return new CardItemBinding((ContenedorConstraint) rootView, cardView, container, guideline,
          iconOne, iconTwo, iconThree, iconFour, titleOne, titleTwo, iconFive, contentRoot,
          textOne, textTwo, iconSix, textThree, textFour);
    }
    // Runs only after a break. getResourceName turns the stored id into its full
    // package:type/entry name. Because lookups run in order, the message names the first absent
    // view: with iconTwo and textFour both missing, it reports iconTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
