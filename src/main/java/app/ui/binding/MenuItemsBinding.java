/*
 * Binds the menu_items layout, whose ConstraintLayout root holds twelve ElementoMenu entries, an
 * image, a NestedScrollView and a nested section bound through CardGridBinding2. inflate creates
 * the layout, optionally attaches it and passes the root to bind. bind finds each child by id in a
 * fixed order and throws a NullPointerException naming the first absent one; otherwise it calls
 * the private constructor. The root appears twice, as getRoot's value and as the public
 * contentRoot field, while sectionArea exposes the nested binding instead of the raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import utiles.ElementoMenu;
import androidx.viewbinding.ViewBindings;

public final class MenuItemsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementoMenu menuEighth;

  @NonNull
  public final ElementoMenu menuEleventh;

  @NonNull
  public final ElementoMenu menuFifth;

  @NonNull
  public final ElementoMenu menuFourth;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ElementoMenu menuNinth;

  @NonNull
  public final ElementoMenu menuSecond;

  @NonNull
  public final ElementoMenu menuSeventh;

  @NonNull
  public final ElementoMenu menuSixth;

  @NonNull
  public final ElementoMenu menuTenth;

  @NonNull
  public final ElementoMenu menuThird;

  @NonNull
  public final ElementoMenu menuTop;

  @NonNull
  public final ElementoMenu menuTwelfth;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * Holds the binding object built over the section view, so that section's children are reached
   * through this field's own members.
   */
  @NonNull
  public final CardGridBinding2 sectionArea;

  /**
   * Parameter order follows bind's lookup order. Twelve parameters share the type ElementoMenu, so
   * swapping two of them compiles and silently attaches a menu entry to the wrong field.
   */
  private MenuItemsBinding(@NonNull ConstraintLayout rootView, @NonNull ElementoMenu menuEighth,
      @NonNull AppCompatImageView iconImage, @NonNull ElementoMenu menuEleventh,
      @NonNull ConstraintLayout contentRoot, @NonNull ElementoMenu menuFifth,
      @NonNull ElementoMenu menuFourth, @NonNull ElementoMenu menuNinth,
      @NonNull NestedScrollView scrollContent, @NonNull ElementoMenu menuSecond,
      @NonNull ElementoMenu menuSeventh, @NonNull ElementoMenu menuSixth,
      @NonNull ElementoMenu menuTenth, @NonNull ElementoMenu menuThird, @NonNull ElementoMenu menuTop,
      @NonNull CardGridBinding2 sectionArea, @NonNull ElementoMenu menuTwelfth) {
    this.rootView = rootView;
    this.menuEighth = menuEighth;
    this.iconImage = iconImage;
    this.menuEleventh = menuEleventh;
    this.contentRoot = contentRoot;
    this.menuFifth = menuFifth;
    this.menuFourth = menuFourth;
    this.menuNinth = menuNinth;
    this.scrollContent = scrollContent;
    this.menuSecond = menuSecond;
    this.menuSeventh = menuSeventh;
    this.menuSixth = menuSixth;
    this.menuTenth = menuTenth;
    this.menuThird = menuThird;
    this.menuTop = menuTop;
    this.sectionArea = sectionArea;
    this.menuTwelfth = menuTwelfth;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here; a caller with no container must pass null and false.
   */
  @NonNull
  public static MenuItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root rather than the parent; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.menu_items, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Any break lands on the throw below, with id holding the lookup that failed.
    missingId: {
      id = R.id.menuEighth;
      ElementoMenu menuEighth = ViewBindings.findChildViewById(rootView, id);
      if (menuEighth == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.menuEleventh;
      ElementoMenu menuEleventh = ViewBindings.findChildViewById(rootView, id);
      if (menuEleventh == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search skips the root itself. A
      // root that is not a ConstraintLayout throws ClassCastException here, after menuEighth,
      // iconImage and menuEleventh were already found.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.menuFifth;
      ElementoMenu menuFifth = ViewBindings.findChildViewById(rootView, id);
      if (menuFifth == null) {
        break missingId;
      }

      id = R.id.menuFourth;
      ElementoMenu menuFourth = ViewBindings.findChildViewById(rootView, id);
      if (menuFourth == null) {
        break missingId;
      }

      id = R.id.menuNinth;
      ElementoMenu menuNinth = ViewBindings.findChildViewById(rootView, id);
      if (menuNinth == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.menuSecond;
      ElementoMenu menuSecond = ViewBindings.findChildViewById(rootView, id);
      if (menuSecond == null) {
        break missingId;
      }

      id = R.id.menuSeventh;
      ElementoMenu menuSeventh = ViewBindings.findChildViewById(rootView, id);
      if (menuSeventh == null) {
        break missingId;
      }

      id = R.id.menuSixth;
      ElementoMenu menuSixth = ViewBindings.findChildViewById(rootView, id);
      if (menuSixth == null) {
        break missingId;
      }

      id = R.id.menuTenth;
      ElementoMenu menuTenth = ViewBindings.findChildViewById(rootView, id);
      if (menuTenth == null) {
        break missingId;
      }

      id = R.id.menuThird;
      ElementoMenu menuThird = ViewBindings.findChildViewById(rootView, id);
      if (menuThird == null) {
        break missingId;
      }

      id = R.id.menuTop;
      ElementoMenu menuTop = ViewBindings.findChildViewById(rootView, id);
      if (menuTop == null) {
        break missingId;
      }

      id = R.id.section_area;
      // Fetched as a plain View because it is wrapped on the next step rather than stored
      // directly.
      View sectionArea = ViewBindings.findChildViewById(rootView, id);
      if (sectionArea == null) {
        break missingId;
      }
      // The nested binding is created here, before menuTwelfth is checked, so
      // CardGridBinding2.bind runs on this view even when menuTwelfth turns out to be absent.
      CardGridBinding2 binding_sectionArea = CardGridBinding2.bind(sectionArea);

      id = R.id.menuTwelfth;
      ElementoMenu menuTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (menuTwelfth == null) {
        break missingId;
      }

      // contentRoot is passed both as the private root and as the public contentRoot field, so the
      // two refer to one view.
      return new MenuItemsBinding(contentRoot, menuEighth, iconImage, menuEleventh, contentRoot,
          menuFifth, menuFourth, menuNinth, scrollContent, menuSecond, menuSeventh, menuSixth,
          menuTenth, menuThird, menuTop, binding_sectionArea, menuTwelfth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
