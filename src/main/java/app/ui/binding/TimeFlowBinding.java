/*
 * Binds the time_flow layout: a ConstraintLayout root holding a constraint Flow and six PolenHora
 * views, each kept in a public final field. The inflate overloads create the layout without
 * letting the inflater attach it, add it to the parent only on request and pass the root to bind.
 * bind looks children up in the order pollenTime1, 6, 3, 2, flow, 4, 5 and throws a
 * NullPointerException naming the first absent id. Otherwise it calls the private constructor with
 * arguments in that same order.
 */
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
 * Binding for R.layout.time_flow: a Flow named flow and six PolenHora views.
 */
public final class TimeFlowBinding {
  /**
   * Returned by getRoot; in bind the root is cast, not looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final PolenHora pollenTime1;

  @NonNull
  public final PolenHora pollenTime6;

  @NonNull
  public final PolenHora pollenTime3;

  @NonNull
  public final PolenHora pollenTime2;

  /**
   * pollenTime4 and pollenTime5 come from the ids pollito_four and pollito_five, unlike the cell*
   * ids of the other four.
   */
  @NonNull
  public final PolenHora pollenTime4;

  @NonNull
  public final PolenHora pollenTime5;

  /**
   * Parameter order matches bind's lookups, with flow fifth, not field order.
   */
  private TimeFlowBinding(@NonNull ConstraintLayout rootView, @NonNull PolenHora pollenTime1,
      @NonNull PolenHora pollenTime6, @NonNull PolenHora pollenTime3, @NonNull PolenHora pollenTime2,
      @NonNull Flow flow, @NonNull PolenHora pollenTime4, @NonNull PolenHora pollenTime5) {
    this.rootView = rootView;
    this.pollenTime1 = pollenTime1;
    this.pollenTime6 = pollenTime6;
    this.pollenTime3 = pollenTime3;
    this.pollenTime2 = pollenTime2;
    this.flow = flow;
    this.pollenTime4 = pollenTime4;
    this.pollenTime5 = pollenTime5;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives this root; with attachToParent true, a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.time_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Stops at the first missing id. flow is only checked after all four cell* views are found.
    missingId: {
      // Lookup order decides the reported id. For example, if pollenTime2 and pollenTime4 are both
      // missing, pollenTime2 is found absent first and is the one named.
      id = R.id.pollenTime1;
      PolenHora pollenTime1 = ViewBindings.findChildViewById(rootView, id);
      if (pollenTime1 == null) {
        break missingId;
      }

      id = R.id.pollenTime6;
      PolenHora pollenTime6 = ViewBindings.findChildViewById(rootView, id);
      if (pollenTime6 == null) {
        break missingId;
      }

      id = R.id.pollenTime3;
      PolenHora pollenTime3 = ViewBindings.findChildViewById(rootView, id);
      if (pollenTime3 == null) {
        break missingId;
      }

      id = R.id.pollenTime2;
      PolenHora pollenTime2 = ViewBindings.findChildViewById(rootView, id);
      if (pollenTime2 == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.pollenTime4;
      PolenHora pollenTime4 = ViewBindings.findChildViewById(rootView, id);
      if (pollenTime4 == null) {
        break missingId;
      }

      id = R.id.pollenTime5;
      PolenHora pollenTime5 = ViewBindings.findChildViewById(rootView, id);
      if (pollenTime5 == null) {
        break missingId;
      }

      // All six PolenHora arguments share one type, so reordering them here still compiles and
      // swaps which view each field holds; the root cast runs only after every lookup succeeds.
      return new TimeFlowBinding((ConstraintLayout) rootView, pollenTime1, pollenTime6, pollenTime3, pollenTime2,
          flow, pollenTime4, pollenTime5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
