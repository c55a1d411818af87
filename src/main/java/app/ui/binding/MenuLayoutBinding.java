/*
 * Wraps a menu layout of six ElementoMenu entries and five divider views under a LinearLayout
 * root. bind resolves eleven children by id in a fixed order, stores the root as menuContainer,
 * and constructs the holder with every reference. The first absent child aborts bind with an
 * exception naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import utiles.ElementoMenu;

public final class MenuLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Same object as rootView, because bind stores the root here rather than a looked-up child.
   */
  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final ElementoMenu menuExit;

  @NonNull
  public final ElementoMenu menuHelp;

  @NonNull
  public final ElementoMenu menuHome;

  @NonNull
  public final ElementoMenu menuLogout;

  @NonNull
  public final ElementoMenu menuProfile;

  @NonNull
  public final ElementoMenu menuSettings;

  /**
   * Parameters mix menu entries and dividers in lookup order. The five dividers share the View
   * type, so swapping two of them in the call inside bind would still compile.
   */
  private MenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull ElementoMenu menuExit,
      @NonNull LinearLayout menuContainer, @NonNull ElementoMenu menuHelp,
      @NonNull ElementoMenu menuHome, @NonNull ElementoMenu menuLogout,
      @NonNull ElementoMenu menuProfile, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull ElementoMenu menuSettings) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.menuContainer = menuContainer;
    this.menuExit = menuExit;
    this.menuHelp = menuHelp;
    this.menuHome = menuHome;
    this.menuLogout = menuLogout;
    this.menuProfile = menuProfile;
    this.menuSettings = menuSettings;
  }

  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361892;
      ElementoMenu menuExit = ViewBindings.findChildViewById(rootView, id);
      if (menuExit == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. Any other root fails here with ClassCastException
      // before the remaining lookups, and that error does not go through the missing-view message.
      LinearLayout menuContainer = (LinearLayout) rootView;

      id = 2131362893;
      ElementoMenu menuHelp = ViewBindings.findChildViewById(rootView, id);
      if (menuHelp == null) {
        break missingId;
      }

      id = 2131363034;
      ElementoMenu menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = 2131363179;
      ElementoMenu menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = 2131363244;
      ElementoMenu menuProfile = ViewBindings.findChildViewById(rootView, id);
      if (menuProfile == null) {
        break missingId;
      }

      id = 2131363296;
      // Dividers are typed only as View, so a view of any class with this id satisfies the lookup;
      // only its absence fails.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131363301;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131363302;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = 2131363303;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = 2131363307;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = 2131363615;
      ElementoMenu menuSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      // The root is cast again here and is the same object stored in menuContainer, so rootView
      // and menuContainer always refer to one view.
      return new MenuLayoutBinding((LinearLayout) rootView, menuExit, menuContainer, menuHelp,
          menuHome, menuLogout, menuProfile, divider1, divider2, divider3, divider4, divider5,
          menuSettings);
    }
    // id names the first missing child; for example, if menuExit is absent no other lookup runs,
    // and only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
