/*
 * Gives typed access to the weather screen's views by binding an already-inflated tree. There is
 * no inflate method here, so the caller inflates the layout and passes its root to bind. bind
 * checks fourteen children in a fixed order and wraps the three day views in ImageTextBinding
 * instances. It constructs the object only if every lookup succeeds, so every field is non-null
 * once construction returns. The first absent child stops the search and is reported by resource
 * name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import utiles.EjeNubosidad;

import androidx.viewbinding.ViewBindings;

public final class FragmentWeatherBinding {
  /**
   * Held privately and returned by getRoot; the cast in bind makes a root that is not a
   * ConstraintLayout fail with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Custom view type; the cast in bind throws ClassCastException if the view under draw_nubosidad
   * has another class.
   */
  @NonNull
  public final EjeNubosidad nubosidad;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The three day fields each wrap a child view in its own ImageTextBinding, so their inner views
   * are reached through the nested binding rather than directly.
   */
  @NonNull
  public final ImageTextBinding dayOne;

  @NonNull
  public final ImageTextBinding dayTwo;

  @NonNull
  public final ImageTextBinding dayThree;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView label;

  private FragmentWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView icon, @NonNull ChipGroup chipGroup, @NonNull TabLayout tabs,
      @NonNull LinearLayout row, @NonNull HorizontalScrollView scroll,
      @NonNull AppCompatTextView title, @NonNull EjeNubosidad nubosidad,
      @NonNull RecyclerView recycler, @NonNull ImageTextBinding dayOne,
      @NonNull ImageTextBinding dayTwo, @NonNull ImageTextBinding dayThree,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.icon = icon;
    this.chipGroup = chipGroup;
    this.tabs = tabs;
    this.row = row;
    this.scroll = scroll;
    this.title = title;
    this.nubosidad = nubosidad;
    this.recycler = recycler;
    this.dayOne = dayOne;
    this.dayTwo = dayTwo;
    this.dayThree = dayThree;
    this.image = image;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path instead of
    // repeating the throw fourteen times.
    missingId: {
      // Lookups run in this fixed order, so only the first missing id is reported; later children
      // are not checked once one fails.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bar_ic_flavor;
      // A view that exists under the id but has another class fails this cast with
      // ClassCastException, not with the missing-view error.
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.cg_dias;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout row = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.scroll_rv;
      HorizontalScrollView scroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_ciudad;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.draw_nubosidad;
      EjeNubosidad nubosidad = (EjeNubosidad) ViewBindings.findChildViewById(rootView, id);
      if (nubosidad == null) {
        break missingId;
      }

      id = R.id.rv_temperatura;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.day_one;
      View dayOne = ViewBindings.findChildViewById(rootView, id);
      if (dayOne == null) {
        break missingId;
      }
      // Built only after the null check, so ImageTextBinding.bind never receives null, and any
      // failure inside it propagates from here before later children are checked.
      ImageTextBinding binding_dayOne = ImageTextBinding.bind(dayOne);

      id = R.id.day_two;
      View dayTwo = ViewBindings.findChildViewById(rootView, id);
      if (dayTwo == null) {
        break missingId;
      }
      ImageTextBinding binding_dayTwo = ImageTextBinding.bind(dayTwo);

      id = R.id.day_three;
      View dayThree = ViewBindings.findChildViewById(rootView, id);
      if (dayThree == null) {
        break missingId;
      }
      ImageTextBinding binding_dayThree = ImageTextBinding.bind(dayThree);

      id = R.id.iv_rotar;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_swipe;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // All fourteen lookups succeeded at this point; the root is cast again because the parameter
      // is typed as View.
      return new FragmentWeatherBinding((ConstraintLayout) rootView, toolbar, icon, chipGroup, tabs,
          row, scroll, title, nubosidad, recycler, binding_dayOne, binding_dayTwo, binding_dayThree,
          image, label);
    }
    // Example: if every child through recycler is found but day_one is missing, id equals
    // R.id.day_one at the break and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
