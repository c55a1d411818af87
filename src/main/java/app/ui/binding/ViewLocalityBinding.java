/*
 * Binds a locality section whose ConstraintLayout root holds a GraphLocalidad view, a chip group,
 * three day views, a custom horizontal scroll view, a title and a TextVerMasView. bind casts the
 * root, then finds each child by id in a fixed order, wrapping the three day views in
 * ImageTextBinding instances. It builds the object only when all eight children are found. The
 * first missing one ends the search with a NullPointerException naming its resource. getRoot and
 * container return the same root view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import utiles.CustomHorizontalScrollView;
import utiles.GraphLocalidad;
import utiles.TextVerMasView;

import androidx.viewbinding.ViewBindings;

public final class ViewLocalityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GraphLocalidad locality;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Each day binding wraps a localidad_day child view, so its inner views are reached through the
   * nested binding.
   */
  @NonNull
  public final ImageTextBinding dayOne;

  @NonNull
  public final ImageTextBinding dayTwo;

  @NonNull
  public final ImageTextBinding dayThree;

  @NonNull
  public final CustomHorizontalScrollView scroll;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextVerMasView verMas;

  private ViewLocalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull GraphLocalidad locality,
      @NonNull ChipGroup chipGroup, @NonNull ImageTextBinding dayOne,
      @NonNull ImageTextBinding dayTwo, @NonNull ImageTextBinding dayThree,
      @NonNull CustomHorizontalScrollView scroll, @NonNull AppCompatTextView title,
      @NonNull TextVerMasView verMas) {
    this.rootView = rootView;
    this.container = container;
    this.locality = locality;
    this.chipGroup = chipGroup;
    this.dayOne = dayOne;
    this.dayTwo = dayTwo;
    this.dayThree = dayThree;
    this.scroll = scroll;
    this.title = title;
    this.verMas = verMas;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocalityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // Cast first, so a root of another class throws ClassCastException before any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.barraLocalidad;
      GraphLocalidad locality = (GraphLocalidad) ViewBindings.findChildViewById(rootView, id);
      if (locality == null) {
        break missingId;
      }

      id = R.id.cgTemp;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.localidad_day_one;
      View dayOne = ViewBindings.findChildViewById(rootView, id);
      if (dayOne == null) {
        break missingId;
      }
      // The nested binding is built right after its null check, so any failure in the inner layout
      // appears before the later children are checked.
      ImageTextBinding binding_dayOne = ImageTextBinding.bind(dayOne);

      id = R.id.localidad_day_two;
      View dayTwo = ViewBindings.findChildViewById(rootView, id);
      if (dayTwo == null) {
        break missingId;
      }
      ImageTextBinding binding_dayTwo = ImageTextBinding.bind(dayTwo);

      id = R.id.localidad_day_three;
      View dayThree = ViewBindings.findChildViewById(rootView, id);
      if (dayThree == null) {
        break missingId;
      }
      ImageTextBinding binding_dayThree = ImageTextBinding.bind(dayThree);

      id = R.id.cont_datos;
      // A view of any other class under cont_datos fails this cast with ClassCastException rather
      // than the missing-view error.
      CustomHorizontalScrollView scroll = (CustomHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ver_mas_datos_localidad;
      TextVerMasView verMas = (TextVerMasView) ViewBindings.findChildViewById(rootView, id);
      if (verMas == null) {
        break missingId;
      }

      return new ViewLocalityBinding((ConstraintLayout) rootView, container, locality, chipGroup,
          binding_dayOne, binding_dayTwo, binding_dayThree, scroll, title, verMas);
    }
    // Example: if the day views and scroll are found but tvTitulo is missing, id is R.id.tvTitulo
    // and its full resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
