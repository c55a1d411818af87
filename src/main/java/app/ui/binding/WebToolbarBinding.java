/*
 * Binds a layout rooted in a ConstraintLayout that pairs an icon and a title with a toolbar and a
 * ClickableWebView. The inflate overloads build the view from a fixed layout resource and call
 * bind. bind looks up the four children in order and throws for the first one absent. container
 * refers to the root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import utiles.ClickableWebView;

public final class WebToolbarBinding {
   private final ConstraintLayout root;

  public final AppCompatImageView iconView;

   public final ConstraintLayout container;

   public final AppCompatTextView titleView;

   public final Toolbar toolbar;

   public final ClickableWebView webView;

  private WebToolbarBinding(ConstraintLayout rootView,
      AppCompatImageView iconView, ConstraintLayout container,
      AppCompatTextView titleView, Toolbar toolbar,
      ClickableWebView webView) {
    this.root = rootView;
    this.iconView = iconView;
    this.container = container;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

   public static WebToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   public static WebToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the new root; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(2131558430, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static WebToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Cast of the root after iconView is found; a root of another type fails here with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      ClickableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebToolbarBinding((ConstraintLayout) rootView, iconView, container, titleView,
          toolbar, webView);
    }
    // Reached only through a break. With both titleView and webView missing, the message names
    // titleView, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
