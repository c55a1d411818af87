/*
 * Binds an hourly row layout whose root is the custom ContenedorConstraint, holding four DatoHora
 * views plus an icon, a guideline, a nested ConstraintLayout and a text view. bind casts the root
 * first, then finds each child by id in order. It constructs the object only when all eight
 * children are found. A missing child ends the search and throws a NullPointerException naming
 * that child's resource. There is no getRoot, so the root is reached through container.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import utiles.ContenedorConstraint;
import utiles.DatoHora;

import androidx.viewbinding.ViewBindings;

public final class ItemHourBinding {
  @NonNull
  private final ContenedorConstraint rootView;

  /**
   * The same instance as rootView; both come from casting the one bound view.
   */
  @NonNull
  public final ContenedorConstraint container;

  /**
   * The four hour fields map to hora1 through hora4 in that order, each as a separate required
   * lookup that can fail on its own.
   */
  @NonNull
  public final DatoHora hour1;

  @NonNull
  public final DatoHora hour2;

  @NonNull
  public final DatoHora hour3;

  @NonNull
  public final DatoHora hour4;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView text;

  private ItemHourBinding(@NonNull ContenedorConstraint rootView,
      @NonNull ContenedorConstraint container, @NonNull DatoHora hour1, @NonNull DatoHora hour2,
      @NonNull DatoHora hour3, @NonNull DatoHora hour4, @NonNull AppCompatImageView icon,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.container = container;
    this.hour1 = hour1;
    this.hour2 = hour2;
    this.hour3 = hour3;
    this.hour4 = hour4;
    this.icon = icon;
    this.guideline = guideline;
    this.layout = layout;
    this.text = text;
  }

  @NonNull
  public static ItemHourBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class throws ClassCastException even when
      // every child exists.
      ContenedorConstraint container = (ContenedorConstraint) rootView;

      id = R.id.hora1;
      DatoHora hour1 = (DatoHora) ViewBindings.findChildViewById(rootView, id);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.hora2;
      DatoHora hour2 = (DatoHora) ViewBindings.findChildViewById(rootView, id);
      if (hour2 == null) {
        break missingId;
      }

      id = R.id.hora3;
      DatoHora hour3 = (DatoHora) ViewBindings.findChildViewById(rootView, id);
      if (hour3 == null) {
        break missingId;
      }

      id = R.id.hora4;
      DatoHora hour4 = (DatoHora) ViewBindings.findChildViewById(rootView, id);
      if (hour4 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // This ConstraintLayout is a child found under the layout id, distinct from the
      // ContenedorConstraint root.
      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemHourBinding((ContenedorConstraint) rootView, container, hour1, hour2, hour3,
          hour4, icon, guideline, layout, text);
    }
    // Example: if hora1 and hora2 are found but hora3 is missing, id is R.id.hora3 here and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
