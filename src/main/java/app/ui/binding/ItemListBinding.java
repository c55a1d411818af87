/*
 * Binds a detail row layout whose ConstraintLayout root holds a constraint Group, an image, a
 * divider view and seven text views. bind looks up the children one by one in a fixed order and
 * builds the object only when all ten are found, so every public field is non-null afterwards. The
 * root is exposed as container and is cast partway through the lookups. A missing child aborts
 * with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;

public final class ItemListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references; found under
   * the groupo id.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView valueOne;

  @NonNull
  public final AppCompatTextView valueTwo;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Kept as a plain View, so callers get no widget-specific methods without their own cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatTextView detail;

  @NonNull
  public final AppCompatTextView notes;

  @NonNull
  public final AppCompatTextView footer;

  private ItemListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView label,
      @NonNull Group group, @NonNull AppCompatImageView image, @NonNull AppCompatTextView valueOne,
      @NonNull AppCompatTextView valueTwo, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull AppCompatTextView caption, @NonNull AppCompatTextView detail,
      @NonNull AppCompatTextView notes, @NonNull AppCompatTextView footer) {
    this.rootView = rootView;
    this.label = label;
    this.group = group;
    this.image = image;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.container = container;
    this.divider = divider;
    this.caption = caption;
    this.detail = detail;
    this.notes = notes;
    this.footer = footer;
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // These five lookups run before the root cast, so a missing child among them is reported as
      // the missing-view error even when the root has the wrong class.
      id = R.id.label;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.groupo;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.valor1;
      AppCompatTextView valueOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.valor2;
      AppCompatTextView valueTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      // Reaching this cast means the first five children were found; a root of another class fails
      // here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.txt_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_descripcion;
      AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.tv_detais;
      AppCompatTextView detail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.tv_notas;
      AppCompatTextView notes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.tv_precion;
      AppCompatTextView footer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast again for the private field, so container and rootView are the same
      // object.
      return new ItemListBinding((ConstraintLayout) rootView, label, group, image, valueOne,
          valueTwo, container, divider, caption, detail, notes, footer);
    }
    // Example: with label through tv_descripcion present but tv_detais absent, id is
    // R.id.tv_detais and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
