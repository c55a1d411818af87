/*
 * Holds direct references to the views of one panel built on a LinearLayout root: an image, a
 * title, two layout containers, nine ElementoEsqui items and eight dividers. The static bind
 * method looks each child up by a fixed id in a set order, casts the root itself, and passes
 * everything to the private constructor, or throws at the first missing view with that view's
 * resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import utiles.ElementoEsqui;

public final class SkiPanelBinding {
  /**
   * Same object as rootLayout, because bind casts the root to LinearLayout and passes it for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Eight dividers typed as plain View; their lookups run consecutively in bind, after the root
   * cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  /**
   * Nine items, each required; a view with a matching id that is not an ElementoEsqui fails with
   * ClassCastException at its typed assignment in bind rather than with the missing-view
   * exception.
   */
  @NonNull
  public final ElementoEsqui skiItem1;

  @NonNull
  public final ElementoEsqui skiItem2;

  @NonNull
  public final ElementoEsqui skiItem3;

  @NonNull
  public final ElementoEsqui skiItem4;

  @NonNull
  public final ElementoEsqui skiItem5;

  @NonNull
  public final ElementoEsqui skiItem6;

  @NonNull
  public final ElementoEsqui skiItem7;

  @NonNull
  public final ElementoEsqui skiItem8;

  @NonNull
  public final ElementoEsqui skiItem9;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Called only from bind. Parameter order differs from lookup order in that rootLayout and the
   * dividers come before the items, and most parameters share a type, so swapped arguments compile
   * but bind the wrong views.
   */
  private SkiPanelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout rootLayout, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull View divider7, @NonNull View divider8,
      @NonNull ElementoEsqui skiItem1,
      @NonNull ElementoEsqui skiItem2, @NonNull ElementoEsqui skiItem3,
      @NonNull ElementoEsqui skiItem4, @NonNull ElementoEsqui skiItem5,
      @NonNull ElementoEsqui skiItem6, @NonNull ElementoEsqui skiItem7,
      @NonNull ElementoEsqui skiItem8, @NonNull ElementoEsqui skiItem9,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.contentLayout = contentLayout;
    this.constraintLayout = constraintLayout;
    this.rootLayout = rootLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.skiItem1 = skiItem1;
    this.skiItem2 = skiItem2;
    this.skiItem3 = skiItem3;
    this.skiItem4 = skiItem4;
    this.skiItem5 = skiItem5;
    this.skiItem6 = skiItem6;
    this.skiItem7 = skiItem7;
    this.skiItem8 = skiItem8;
    this.skiItem9 = skiItem9;
    this.title = title;
  }

  @NonNull
  public static SkiPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block holds the lookups; any failed check breaks to the throw below, and the
    // return at its end is the only normal exit, so id names the missing view whenever the block
    // is left early.
    missingId: {
      id = 2131362635;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362644;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362793;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131362990;
      ElementoEsqui skiItem1 = ViewBindings.findChildViewById(rootView, id);
      if (skiItem1 == null) {
        break missingId;
      }

      id = 2131362991;
      ElementoEsqui skiItem2 = ViewBindings.findChildViewById(rootView, id);
      if (skiItem2 == null) {
        break missingId;
      }

      id = 2131362992;
      ElementoEsqui skiItem3 = ViewBindings.findChildViewById(rootView, id);
      if (skiItem3 == null) {
        break missingId;
      }

      id = 2131362993;
      ElementoEsqui skiItem4 = ViewBindings.findChildViewById(rootView, id);
      if (skiItem4 == null) {
        break missingId;
      }

      id = 2131363110;
      ElementoEsqui skiItem5 = ViewBindings.findChildViewById(rootView, id);
      if (skiItem5 == null) {
        break missingId;
      }

      id = 2131363112;
      ElementoEsqui skiItem6 = ViewBindings.findChildViewById(rootView, id);
      if (skiItem6 == null) {
        break missingId;
      }

      id = 2131363116;
      ElementoEsqui skiItem7 = ViewBindings.findChildViewById(rootView, id);
      if (skiItem7 == null) {
        break missingId;
      }

      id = 2131363117;
      ElementoEsqui skiItem8 = ViewBindings.findChildViewById(rootView, id);
      if (skiItem8 == null) {
        break missingId;
      }

      id = 2131363118;
      ElementoEsqui skiItem9 = ViewBindings.findChildViewById(rootView, id);
      if (skiItem9 == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here, after the nine item lookups but before the dividers and title.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = 2131363286;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131363287;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131363288;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = 2131363289;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = 2131363290;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = 2131363291;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = 2131363292;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = 2131363293;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = 2131363541;
      // The title is the last lookup, so a missing title is reported only when every other view
      // was found.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootLayout fills both the private root and the public rootLayout field; the argument list
      // must match the constructor's parameter order.
      return new SkiPanelBinding(rootLayout, image, contentLayout, constraintLayout,
          rootLayout, divider1, divider2, divider3, divider4, divider5, divider6, divider7, divider8,
          skiItem1, skiItem2, skiItem3, skiItem4, skiItem5, skiItem6, skiItem7,
          skiItem8, skiItem9, title);
    }
    // Reached only by a break; the id left by the failed lookup becomes its resource name, so a
    // missing divider3 is reported by that view's name, and the thrown NullPointerException means
    // no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
