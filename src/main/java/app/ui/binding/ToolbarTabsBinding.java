/*
 * Binds a screen layout rooted in a ConstraintLayout that holds an app bar, tabs, a toolbar and a
 * ClickableWebView. The inflate overloads build the view from a fixed layout resource and hand it
 * to bind. bind requires all four children and throws, naming the first one absent. container and
 * root end up as the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import utiles.ClickableWebView;

public final class ToolbarTabsBinding {
   private final ConstraintLayout root;

  public final com.google.android.material.appbar.AppBarLayout appBar;

   public final ConstraintLayout container;

   public final com.google.android.material.tabs.TabLayout tabs;

   public final Toolbar toolbar;

   public final ClickableWebView webView;

  private ToolbarTabsBinding(ConstraintLayout rootView,
      com.google.android.material.appbar.AppBarLayout appBar,
      ConstraintLayout container, com.google.android.material.tabs.TabLayout tabs,
      Toolbar toolbar, ClickableWebView webView) {
    this.root = rootView;
    this.appBar = appBar;
    this.container = container;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.webView = webView;
  }

    public ConstraintLayout getRoot() {
    return root;
  }

   public static ToolbarTabsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   public static ToolbarTabsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the returned root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(2131558429, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static ToolbarTabsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      com.google.android.material.appbar.AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Cast of the root rather than a lookup. It runs after appBar is found, so a wrong root type
      // fails with ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tabs;
      com.google.android.material.tabs.TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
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

      return new ToolbarTabsBinding((ConstraintLayout) rootView, appBar, container, tabs, toolbar,
          webView);
    }
    // Reached only through a break, with id holding the first missing view in the order appBar,
    // tabs, toolbar, webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
