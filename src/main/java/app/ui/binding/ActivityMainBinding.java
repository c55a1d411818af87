/*
 * Binds the activity_main layout's views into typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind can
 * also be called on its own with a tree that is already inflated. It looks up each child by id,
 * wraps the nav header and the main content in their own binding classes, and then constructs the
 * instance. Four children may be absent and stay null, while a missing required child aborts with
 * an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
  /**
   * Reached only through getRoot; bind casts the given view to ConstraintLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the tree has no view under the barra id, so callers must check before use.
   */
  @Nullable
  public final Toolbar toolbar;

  @NonNull
  public final WebViewBinding navHeader;

  @Nullable
  public final DrawerLayout drawer;

  @NonNull
  public final ContentRelativeBinding contentMain;

  @Nullable
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final FrameLayout frame;

  /**
   * Found under the txt_divider id and kept as a plain View; null when absent.
   */
  @Nullable
  public final View overlay;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @Nullable Toolbar toolbar,
      @NonNull WebViewBinding navHeader, @Nullable DrawerLayout drawer,
      @NonNull ContentRelativeBinding contentMain, @Nullable FloatingActionButton fab,
      @NonNull AppCompatImageView menuIcon, @NonNull FrameLayout frame, @Nullable View overlay) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.navHeader = navHeader;
    this.drawer = drawer;
    this.contentMain = contentMain;
    this.fab = fab;
    this.menuIcon = menuIcon;
    this.frame = frame;
    this.overlay = overlay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because with attachment it would return the parent
    // rather than the layout's own root; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Toolbar, drawer, fab and overlay are optional; the other children are required.
    int id;
    missingId: {
      // Optional lookups like this one do not assign id, so on failure id still holds the last
      // required id tried.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.barra);

      id = R.id.nav_header;
      View navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }
      // Reached only when nav_header was found, so the nested binding is never given null.
      WebViewBinding binding_navHeader = WebViewBinding.bind(navHeader);

      DrawerLayout drawer = (DrawerLayout) ViewBindings.findChildViewById(rootView, R.id.drawer);

      id = R.id.content_main;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      ContentRelativeBinding binding_contentMain = ContentRelativeBinding.bind(contentMain);

      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fab);

      id = R.id.item_overlace;
      AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.overlay_fragment_container;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      View overlay = ViewBindings.findChildViewById(rootView, R.id.txt_divider);

      // Reached only when all four required lookups succeed; optional fields are passed through as
      // found, null included.
      return new ActivityMainBinding((ConstraintLayout) rootView, toolbar, binding_navHeader,
          drawer, binding_contentMain, fab, menuIcon, frame, overlay);
    }
    // Example: if nav_header is found but content_main is not, id is R.id.content_main at the
    // break, and getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
