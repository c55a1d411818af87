/*
 * Inflates or binds a ConstraintLayout-rooted tree with a toolbar, an included header and footer,
 * and three views that may be absent. bind requires the toolbar, header and footer, and wraps the
 * header and footer in ContentRelativeBinding and ScrollOptionsBinding. contentLayout, drawer and
 * progress are looked up without a null check and stored as found. A missing required view ends
 * the labeled block, and the throw names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null when the bound tree has no view with this id.
   */
  @Nullable
  public final ConstraintLayout contentLayout;

  @Nullable
  public final DrawerLayout drawer;

  @NonNull
  public final ContentRelativeBinding header;

  @NonNull
  public final ScrollOptionsBinding footer;

  @Nullable
  public final LinearProgressIndicator progress;

  @NonNull
  public final ConstraintLayout mainLayout;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @Nullable ConstraintLayout contentLayout, @Nullable DrawerLayout drawer,
      @NonNull ContentRelativeBinding header, @NonNull ScrollOptionsBinding footer,
      @Nullable LinearProgressIndicator progress, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.drawer = drawer;
    this.header = header;
    this.footer = footer;
    this.progress = progress;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it supplies layout params; attaching is left to the check below.
    View root = inflater.inflate(2131558711, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362024;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131362024);
      if (toolbar == null) {
        break missingId;
      }

      // Optional views: left null when the layout lacks them.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362171);

      // These lookups do not update id. Each required lookup after them sets its own id, so a
      // later failure is still reported under the right name.
      DrawerLayout drawer = (DrawerLayout) ViewBindings.findChildViewById(rootView, 2131362396);

      id = 2131362504;
      View header = ViewBindings.findChildViewById(rootView, 2131362504);
      if (header == null) {
        break missingId;
      }
      ContentRelativeBinding headerBinding = ContentRelativeBinding.bind(header);

      id = 2131363053;
      // If the footer is absent, id is 2131363053 at the break, so that resource is named.
      View footer = ViewBindings.findChildViewById(rootView, 2131363053);
      if (footer == null) {
        break missingId;
      }
      ScrollOptionsBinding footerBinding = ScrollOptionsBinding.bind(footer);

      LinearProgressIndicator progress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, 2131363161);

      // Same object as rootView. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new ToolbarBinding((ConstraintLayout) rootView, toolbar, contentLayout, drawer,
          headerBinding, footerBinding, progress, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
