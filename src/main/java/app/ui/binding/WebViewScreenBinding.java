/*
 * Binds the web_view_screen layout, with a toolbar, a text view, a progress bar and a WebView, to
 * typed fields. inflate builds the tree and calls bind, which requires all four views in that
 * order. bind throws NullPointerException naming the first one missing, so a binding it returns
 * has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class WebViewScreenBinding {
  private final ConstraintLayout rootView;

  public final Toolbar toolbar;

  public final AppCompatTextView titleText;

  public final ProgressBar progressBar;

  public final WebView webView;

  private WebViewScreenBinding(ConstraintLayout rootView, Toolbar toolbar,
      AppCompatTextView titleText, ProgressBar progressBar,
      WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebViewScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView attaches the root only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.web_view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewScreenBinding bind(View rootView) {
    // A missing required view leaves the block with its id still in 'id'.
    int id;
    missingId: {
      // Searched first, so a missing content_toolbar is named even if later views are missing too.
      id = R.id.content_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // titleText is bound to message_text, not to an id named after the field.
      id = R.id.message_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // A view under web_view of another type throws ClassCastException here.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new WebViewScreenBinding((ConstraintLayout) rootView, toolbar, titleText, progressBar,
          webView);
    }
    // id is the required id whose lookup came back null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
