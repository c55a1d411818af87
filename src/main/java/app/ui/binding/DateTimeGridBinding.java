/*
 * Binds the datetime_grid layout: a ConstraintLayout root holding one MyFlow named box and
 * thirteen DatoHora cells, each exposed as a public final field. The inflate overloads create the
 * layout, attach it only on request and hand the root to bind. bind finds every child by id and
 * throws a NullPointerException naming the first absent one; otherwise it builds the instance, and
 * getRoot returns the inflated root so it can be placed on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import utiles.DatoHora;
import utiles.MyFlow;
import androidx.viewbinding.ViewBindings;

public final class DateTimeGridBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyFlow box;

  @NonNull
  public final DatoHora cell1;

  @NonNull
  public final DatoHora cell10;

  @NonNull
  public final DatoHora cell11;

  @NonNull
  public final DatoHora cell12;

  @NonNull
  public final DatoHora cell13;

  @NonNull
  public final DatoHora cell2;

  @NonNull
  public final DatoHora cell3;

  @NonNull
  public final DatoHora cell4;

  @NonNull
  public final DatoHora cell5;

  @NonNull
  public final DatoHora cell6;

  @NonNull
  public final DatoHora cell7;

  @NonNull
  public final DatoHora cell8;

  @NonNull
  public final DatoHora cell9;

  /**
   * Cells arrive in the same lexical order bind uses: cell1, then cell10 to cell13, then cell2 to
   * cell9. All thirteen share the type DatoHora, so a misplaced argument still compiles and puts a
   * cell in the wrong field.
   */
  private DateTimeGridBinding(@NonNull ConstraintLayout rootView, @NonNull MyFlow box,
      @NonNull DatoHora cell1, @NonNull DatoHora cell10, @NonNull DatoHora cell11,
      @NonNull DatoHora cell12, @NonNull DatoHora cell13, @NonNull DatoHora cell2,
      @NonNull DatoHora cell3, @NonNull DatoHora cell4, @NonNull DatoHora cell5,
      @NonNull DatoHora cell6, @NonNull DatoHora cell7, @NonNull DatoHora cell8,
      @NonNull DatoHora cell9) {
    this.rootView = rootView;
    this.box = box;
    this.cell1 = cell1;
    this.cell10 = cell10;
    this.cell11 = cell11;
    this.cell12 = cell12;
    this.cell13 = cell13;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.cell5 = cell5;
    this.cell6 = cell6;
    this.cell7 = cell7;
    this.cell8 = cell8;
    this.cell9 = cell9;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimeGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the layout's own root rather
    // than the parent; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.datetime_grid, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView, so
    // callers passing null must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimeGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Lookups run in lexical id order, and that order decides which id is reported. For example,
    // if cell2 and cell10 are both missing, cell10 is checked first and named in the message.
    missingId: {
      id = R.id.box;
      MyFlow box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.cell1;
      DatoHora cell1 = ViewBindings.findChildViewById(rootView, id);
      if (cell1 == null) {
        break missingId;
      }

      id = R.id.cell10;
      DatoHora cell10 = ViewBindings.findChildViewById(rootView, id);
      if (cell10 == null) {
        break missingId;
      }

      id = R.id.cell11;
      DatoHora cell11 = ViewBindings.findChildViewById(rootView, id);
      if (cell11 == null) {
        break missingId;
      }

      id = R.id.cell12;
      DatoHora cell12 = ViewBindings.findChildViewById(rootView, id);
      if (cell12 == null) {
        break missingId;
      }

      id = R.id.cell13;
      DatoHora cell13 = ViewBindings.findChildViewById(rootView, id);
      if (cell13 == null) {
        break missingId;
      }

      id = R.id.cell2;
      DatoHora cell2 = ViewBindings.findChildViewById(rootView, id);
      if (cell2 == null) {
        break missingId;
      }

      id = R.id.cell3;
      DatoHora cell3 = ViewBindings.findChildViewById(rootView, id);
      if (cell3 == null) {
        break missingId;
      }

      id = R.id.cell4;
      DatoHora cell4 = ViewBindings.findChildViewById(rootView, id);
      if (cell4 == null) {
        break missingId;
      }

      id = R.id.cell5;
      DatoHora cell5 = ViewBindings.findChildViewById(rootView, id);
      if (cell5 == null) {
        break missingId;
      }

      id = R.id.cell6;
      DatoHora cell6 = ViewBindings.findChildViewById(rootView, id);
      if (cell6 == null) {
        break missingId;
      }

      id = R.id.cell7;
      DatoHora cell7 = ViewBindings.findChildViewById(rootView, id);
      if (cell7 == null) {
        break missingId;
      }

      id = R.id.cell8;
      DatoHora cell8 = ViewBindings.findChildViewById(rootView, id);
      if (cell8 == null) {
        break missingId;
      }

      id = R.id.cell9;
      DatoHora cell9 = ViewBindings.findChildViewById(rootView, id);
      if (cell9 == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen children are found; a root that is not a
      // ConstraintLayout then fails with ClassCastException rather than with the missing-view
      // error.
      return new DateTimeGridBinding((ConstraintLayout) rootView, box, cell1, cell10, cell11,
          cell12, cell13, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9);
    }
    // Reached only by a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
