package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

/**
 * Binding over an already inflated view. This class neither inflates nor exposes its root, so
 * callers keep their own reference to the view they pass in.
 */
public final class CardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView def1;

  @NonNull
  public final AppCompatImageView def2;

  @NonNull
  public final FrameLayout def4;

  @NonNull
  public final Guideline g1;

  @NonNull
  public final Guideline g2;

  @NonNull
  public final Guideline g3;

  @NonNull
  public final AppCompatImageView i1;

  @NonNull
  public final AppCompatImageView i2;

  @NonNull
  public final AppCompatImageView i3;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final AppCompatTextView t1;

  @NonNull
  public final AppCompatTextView t2;

  @NonNull
  public final AppCompatTextView t3;

  @NonNull
  public final AppCompatTextView tx;

  /**
   * Argument order follows bind's lookup order, not field order. rowLayout is also passed
   * separately as rootView.
   */
  private CardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView def1,
      @NonNull AppCompatImageView def2, @NonNull FrameLayout def4, @NonNull ConstraintLayout rootContent,
      @NonNull Guideline g1, @NonNull Guideline g2, @NonNull Guideline g3,
      @NonNull AppCompatTextView tx, @NonNull AppCompatImageView i1,
      @NonNull ConstraintLayout rowLayout, @NonNull View line, @NonNull AppCompatImageView i2,
      @NonNull AppCompatTextView t1, @NonNull AppCompatImageView i3, @NonNull AppCompatTextView t2,
      @NonNull AppCompatTextView t3) {
    this.rootView = rootView;
    this.def1 = def1;
    this.def2 = def2;
    this.def4 = def4;
    this.rootContent = rootContent;
    this.g1 = g1;
    this.g2 = g2;
    this.g3 = g3;
    this.tx = tx;
    this.i1 = i1;
    this.rowLayout = rowLayout;
    this.line = line;
    this.i2 = i2;
    this.t1 = t1;
    this.i3 = i3;
    this.t2 = t2;
    this.t3 = t3;
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Lookups run in the order below and stop at the first missing id, which is the only one named
    // in the exception.
    missingId: {
      id = R.id.def1;
      AppCompatTextView def1 = ViewBindings.findChildViewById(rootView, id);
      if (def1 == null) {
        break missingId;
      }

      id = R.id.def2;
      AppCompatImageView def2 = ViewBindings.findChildViewById(rootView, id);
      if (def2 == null) {
        break missingId;
      }

      id = R.id.def4;
      FrameLayout def4 = ViewBindings.findChildViewById(rootView, id);
      if (def4 == null) {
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

      // The field tx is filled from the id myAppCompatTextView4; renaming either the field or the
      // id must keep this pairing.
      id = R.id.myAppCompatTextView4;
      AppCompatTextView tx = ViewBindings.findChildViewById(rootView, id);
      if (tx == null) {
        break missingId;
      }

      id = R.id.i1;
      AppCompatImageView i1 = ViewBindings.findChildViewById(rootView, id);
      if (i1 == null) {
        break missingId;
      }

      // rowLayout is the passed view itself, cast. A root other than a ConstraintLayout throws
      // ClassCastException once the nine lookups above have passed.
      ConstraintLayout rowLayout = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.i2;
      AppCompatImageView i2 = ViewBindings.findChildViewById(rootView, id);
      if (i2 == null) {
        break missingId;
      }

      id = R.id.t1;
      AppCompatTextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.i3;
      AppCompatImageView i3 = ViewBindings.findChildViewById(rootView, id);
      if (i3 == null) {
        break missingId;
      }

      id = R.id.t2;
      AppCompatTextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      AppCompatTextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      // rowLayout is given twice, so rootView and rowLayout always refer to one object.
      return new CardBinding(rowLayout, def1, def2, def4, rootContent, g1, g2, g3, tx, i1,
          rowLayout, line, i2, t1, i3, t2, t3);
    }
    // getResourceName expands id to the "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
