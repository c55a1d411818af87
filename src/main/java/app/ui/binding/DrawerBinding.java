/*
 * Binds a layout whose root ConstraintLayout holds a toolbar, an optional DrawerLayout and an
 * included section bound by ScrollDetailBinding. inflate creates the view tree from a layout
 * resource and hands it to bind. bind looks the children up and fails on the first required one
 * that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBindings;

public final class DrawerBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout constraintLayout4;

  /**
   * This field may be null, because bind does not require this view.
   */
  public final DrawerLayout drawerlayout;

  public final ScrollDetailBinding nav;

  public final Toolbar toolbar;

  private DrawerBinding(ConstraintLayout rootView, ScrollDetailBinding nav,
      DrawerLayout drawerlayout, ConstraintLayout constraintLayout4,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.drawerlayout = drawerlayout;
    this.nav = nav;
    this.toolbar = toolbar;
  }

  public static DrawerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DrawerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. The view is added manually below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(2131558775, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DrawerBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362215;
      View nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so its own checks run even if
      // toolbar later turns out to be missing.
      ScrollDetailBinding binding_nav = ScrollDetailBinding.bind(nav);

      // Optional view; may be null.
      id = 2131362396;
      DrawerLayout drawerlayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);

      ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView;

      id = 2131363552;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DrawerBinding((ConstraintLayout) rootView, binding_nav, drawerlayout,
          constraintLayout4, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
