/*
 * Binds the drawer_list_screen layout to typed fields, mixing required views with views that may
 * be absent. inflate builds the tree and calls bind. bind checks the toolbar, list include,
 * recycler, refresh layout and header include in that order, and throws NullPointerException
 * naming the first one missing. The drawer layout and the three empty-state views are looked up
 * without a check, so those fields may be null. Both include views are wrapped in their own
 * binding classes before construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import utiles.CustomRecyclerView;
import androidx.viewbinding.ViewBindings;

public final class DrawerListScreenBinding {
  /**
   * No getter exposes this field in this class; contentLayout holds the same object.
   */
  private final ConstraintLayout rootView;

  public final Toolbar toolbar;

  /**
   * May be null: bind looks it up under main_scroll and does not require it.
   */
  public final DrawerLayout drawerLayout;

  /**
   * Binding built from the child under list_include; the raw include view is not kept.
   */
  public final ContentRelativeBinding listInclude;

  public final CustomRecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final ConstraintLayout contentLayout;

  public final ChipScrollBinding headerInclude;

  /**
   * emptyGroup, iconImage and emptyText may each be null, so callers must check before use.
   */
  public final Group emptyGroup;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView emptyText;

  private DrawerListScreenBinding(ConstraintLayout rootView, Toolbar toolbar,
      DrawerLayout drawerLayout, ContentRelativeBinding listInclude,
      CustomRecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      ConstraintLayout contentLayout, ChipScrollBinding headerInclude,
      Group emptyGroup, AppCompatImageView iconImage,
      AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.drawerLayout = drawerLayout;
    this.listInclude = listInclude;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.headerInclude = headerInclude;
    this.emptyGroup = emptyGroup;
    this.iconImage = iconImage;
    this.emptyText = emptyText;
  }

  public static DrawerListScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DrawerListScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; addView attaches only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.drawer_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DrawerListScreenBinding bind(View rootView) {
    // A missing required view leaves the block with its id still in 'id'.
    int id;
    // Order decides the report: with both toolbar_list and swipe_refresh missing, only
    // toolbar_list is named.
    missingId: {
      id = R.id.toolbar_list;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Not required; may be null.
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, R.id.main_scroll);

      // Optional lookups pass their ids directly and leave id alone, so id always holds a required
      // id and only required views can be named in the exception.
      id = R.id.list_include;
      View listInclude = ViewBindings.findChildViewById(rootView, id);
      if (listInclude == null) {
        break missingId;
      }
      ContentRelativeBinding binding_listInclude = ContentRelativeBinding.bind(listInclude);

      id = R.id.item_recycler;
      CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself, not a lookup; the cast runs before header_include is checked, so a root
      // that is not a ConstraintLayout throws ClassCastException even if header_include is also
      // missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.header_include;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Any exception from ChipScrollBinding.bind propagates, since no catch surrounds it.
      ChipScrollBinding binding_headerInclude = ChipScrollBinding.bind(headerInclude);

      // Not required; these may be null.
      Group emptyGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.empty_group);
      // A view found under these ids but of another type still throws ClassCastException, even
      // though absence is allowed.
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.empty_icon);
      AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.empty_text);

      return new DrawerListScreenBinding((ConstraintLayout) rootView, toolbar, drawerLayout,
          binding_listInclude, recyclerView, refreshLayout, contentLayout, binding_headerInclude,
          emptyGroup, iconImage, emptyText);
    }
    // id is the required id whose lookup returned null; getResourceName gives its
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
