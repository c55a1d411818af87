package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import utiles.PolenHora;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.time_flow: a Flow named box and six PolenHora views.
 */
public final class TimeFlowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow box;

  @NonNull
  public final PolenHora cellOne;

  @NonNull
  public final PolenHora cellSix;

  @NonNull
  public final PolenHora cellThree;

  @NonNull
  public final PolenHora cellTwo;

  /**
   * pollitoFour and pollitoFive come from the ids pollito_four and pollito_five, unlike the cell*
   * ids of the other four.
   */
  @NonNull
  public final PolenHora pollitoFour;

  @NonNull
  public final PolenHora pollitoFive;

  /**
   * Parameter order matches bind's lookups, with box fifth, not field order.
   */
  private TimeFlowBinding(@NonNull ConstraintLayout rootView, @NonNull PolenHora cellOne,
      @NonNull PolenHora cellSix, @NonNull PolenHora cellThree, @NonNull PolenHora cellTwo,
      @NonNull Flow box, @NonNull PolenHora pollitoFour, @NonNull PolenHora pollitoFive) {
    this.rootView = rootView;
    this.cellOne = cellOne;
    this.cellSix = cellSix;
    this.cellThree = cellThree;
    this.cellTwo = cellTwo;
    this.box = box;
    this.pollitoFour = pollitoFour;
    this.pollitoFive = pollitoFive;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML stay unresolved until it is added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root bind expects; parent, when
    // given, still shapes its layout params.
    View root = inflater.inflate(R.layout.time_flow, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Stops at the first missing id. box is only checked after all four cell* views are found.
    missingId: {
      id = R.id.cellOne;
      PolenHora cellOne = ViewBindings.findChildViewById(rootView, id);
      if (cellOne == null) {
        break missingId;
      }

      id = R.id.cellSix;
      PolenHora cellSix = ViewBindings.findChildViewById(rootView, id);
      if (cellSix == null) {
        break missingId;
      }

      id = R.id.cellThree;
      PolenHora cellThree = ViewBindings.findChildViewById(rootView, id);
      if (cellThree == null) {
        break missingId;
      }

      id = R.id.cellTwo;
      PolenHora cellTwo = ViewBindings.findChildViewById(rootView, id);
      if (cellTwo == null) {
        break missingId;
      }

      id = R.id.box;
      Flow box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.pollito_four;
      PolenHora pollitoFour = ViewBindings.findChildViewById(rootView, id);
      if (pollitoFour == null) {
        break missingId;
      }

      id = R.id.pollito_five;
      PolenHora pollitoFive = ViewBindings.findChildViewById(rootView, id);
      if (pollitoFive == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TimeFlowBinding((ConstraintLayout) rootView, cellOne, cellSix, cellThree, cellTwo,
          box, pollitoFour, pollitoFive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
