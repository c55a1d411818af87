/*
 * Holds direct references to the views of one scrolling options screen, so calling code can reach
 * each option row, label, container, divider and included sub-layout without doing its own id
 * lookups. The static bind method walks the given root view, resolves every child by a fixed
 * resource id in a set order, and either hands all of them to the private constructor or throws at
 * the first absent view, naming its id. Two included sub-layouts are wrapped in their own binding
 * classes by calling their bind methods on the found include roots. The root view itself must be a
 * NestedScrollView, and it is kept twice.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import utiles.ElementoOpciones;

/**
 * Instances exist only through bind, since the constructor is private; every public field is final
 * and annotated non-null, and that annotation holds because bind tests each view before
 * construction.
 */
public final class ScrollOptionsBinding {
  /**
   * The root passed to bind after its cast to NestedScrollView; it is the same object as the
   * public scrollView field and stays private here.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Option rows resolved by bind; the fields are declared in name order, so option10 through
   * option19 sit before option2, which is not the order in which bind looks them up.
   */
  @NonNull
  public final ElementoOpciones option1;

  @NonNull
  public final ElementoOpciones option10;

  @NonNull
  public final ElementoOpciones option11;

  @NonNull
  public final ElementoOpciones option12;

  @NonNull
  public final ElementoOpciones option13;

  @NonNull
  public final ElementoOpciones option14;

  @NonNull
  public final ElementoOpciones option15;

  @NonNull
  public final ElementoOpciones option16;

  @NonNull
  public final ElementoOpciones option17;

  @NonNull
  public final ElementoOpciones option18;

  @NonNull
  public final ElementoOpciones option19;

  @NonNull
  public final ElementoOpciones option2;

  @NonNull
  public final ElementoOpciones option20;

  @NonNull
  public final ElementoOpciones option21;

  @NonNull
  public final ElementoOpciones option22;

  @NonNull
  public final ElementoOpciones option23;

  @NonNull
  public final ElementoOpciones option24;

  @NonNull
  public final ElementoOpciones option25;

  @NonNull
  public final ElementoOpciones option26;

  @NonNull
  public final ElementoOpciones option27;

  @NonNull
  public final ElementoOpciones option28;

  @NonNull
  public final ElementoOpciones option29;

  @NonNull
  public final ElementoOpciones option3;

  @NonNull
  public final ElementoOpciones option4;

  @NonNull
  public final ElementoOpciones option5;

  @NonNull
  public final ElementoOpciones option6;

  @NonNull
  public final ElementoOpciones option7;

  @NonNull
  public final ElementoOpciones option8;

  @NonNull
  public final ElementoOpciones option9;

  /**
   * The four labels are looked up one after another near the end of bind, right after option25,
   * and each is required like the other views.
   */
  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final AppCompatTextView label4;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView sectionTitle1;

  @NonNull
  public final AppCompatTextView sectionTitle2;

  /**
   * Eight layout containers, each required; bind resolves them in one run with only labelText
   * between container1 and container2.
   */
  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final ConstraintLayout container3;

  @NonNull
  public final ConstraintLayout container4;

  @NonNull
  public final ConstraintLayout container5;

  @NonNull
  public final ConstraintLayout container6;

  @NonNull
  public final ConstraintLayout container7;

  @NonNull
  public final ConstraintLayout container8;

  /**
   * Binding of an included sub-layout, built by passing the found include root to
   * OptionsSectionBinding.bind; the views inside that sub-layout are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final OptionsSectionBinding sectionInclude;

  /**
   * Same pattern as sectionInclude for a second included sub-layout, created from the
   * second-to-last lookup in bind.
   */
  @NonNull
  public final OptionsBottomBinding bottomInclude;

  /**
   * Not looked up by id: bind casts the root itself, so this is the same reference as rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Dividers are typed as plain View, so any view class carrying these ids satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * Called only from bind with already-checked views. Parameters follow bind's lookup order, not
   * field order, and most share a type, so two swapped arguments still compile and silently bind
   * the wrong views; for example option4 comes after container8 here, and scrollView sits between
   * option20 and divider1.
   */
  private ScrollOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull ElementoOpciones option1, @NonNull ElementoOpciones option2,
      @NonNull ElementoOpciones option3, @NonNull ConstraintLayout container1,
      @NonNull AppCompatTextView labelText, @NonNull ConstraintLayout container2,
      @NonNull ConstraintLayout container3, @NonNull ConstraintLayout container4,
      @NonNull ConstraintLayout container5, @NonNull ConstraintLayout container6,
      @NonNull ConstraintLayout container7, @NonNull ConstraintLayout container8,
      @NonNull ElementoOpciones option4,
      @NonNull ElementoOpciones option5, @NonNull ElementoOpciones option6,
      @NonNull ElementoOpciones option7, @NonNull ElementoOpciones option8,
      @NonNull AppCompatTextView sectionTitle1,
      @NonNull ElementoOpciones option9, @NonNull ElementoOpciones option10,
      @NonNull ElementoOpciones option11, @NonNull ElementoOpciones option12,
      @NonNull ElementoOpciones option13, @NonNull ElementoOpciones option14,
      @NonNull ElementoOpciones option15, @NonNull ElementoOpciones option16,
      @NonNull ElementoOpciones option17, @NonNull ElementoOpciones option18,
      @NonNull AppCompatTextView sectionTitle2, @NonNull ElementoOpciones option19,
      @NonNull OptionsSectionBinding sectionInclude, @NonNull ElementoOpciones option20,
      @NonNull NestedScrollView scrollView, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4,
      @NonNull ElementoOpciones option21, @NonNull ElementoOpciones option22,
      @NonNull ElementoOpciones option23, @NonNull ElementoOpciones option24,
      @NonNull ElementoOpciones option25, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
      @NonNull AppCompatTextView label4, @NonNull ElementoOpciones option26,
      @NonNull ElementoOpciones option27, @NonNull ElementoOpciones option28,
      @NonNull OptionsBottomBinding bottomInclude, @NonNull ElementoOpciones option29) {
    // Plain assignments with no checks of their own; argument order at the call site is what
    // decides which view lands in which field.
    this.rootView = rootView;
    this.option1 = option1;
    this.option10 = option10;
    this.option11 = option11;
    this.option12 = option12;
    this.option13 = option13;
    this.option14 = option14;
    this.option15 = option15;
    this.option16 = option16;
    this.option17 = option17;
    this.option18 = option18;
    this.option19 = option19;
    this.option2 = option2;
    this.option20 = option20;
    this.option21 = option21;
    this.option22 = option22;
    this.option23 = option23;
    this.option24 = option24;
    this.option25 = option25;
    this.option26 = option26;
    this.option27 = option27;
    this.option28 = option28;
    this.option29 = option29;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
    this.option8 = option8;
    this.option9 = option9;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.labelText = labelText;
    this.sectionTitle1 = sectionTitle1;
    this.sectionTitle2 = sectionTitle2;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.container6 = container6;
    this.container7 = container7;
    this.container8 = container8;
    this.sectionInclude = sectionInclude;
    this.bottomInclude = bottomInclude;
    this.scrollView = scrollView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
  }

  /**
   * Resolves each required child of rootView in a fixed order and returns a fully populated
   * binding, or throws on the first view that is absent. Because construction happens only after
   * every lookup has succeeded, a failure never yields a partially filled binding.
   */
  @NonNull
  public static ScrollOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed null check breaks out to the code after the block, while the only
    // way to finish the block normally is the return at its end, so falling past the block always
    // means a view was missing and id holds that view's id.
    missingId: {
      id = 2131361811;
      // findChildViewById is generic, so the declared local type decides the cast; a view found
      // with this id but of another class throws ClassCastException here instead of taking the
      // missing-view path.
      ElementoOpciones option1 = ViewBindings.findChildViewById(rootView, id);
      // The check runs before the next id is assigned, which is what ties the reported name to
      // this lookup and not to a later one.
      if (option1 == null) {
        break missingId;
      }

      id = 2131361878;
      ElementoOpciones option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = 2131361923;
      ElementoOpciones option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = 2131361972;
      ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = 2131362139;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362171;
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = 2131362187;
      ConstraintLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = 2131362194;
      ConstraintLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = 2131362197;
      ConstraintLayout container5 = ViewBindings.findChildViewById(rootView, id);
      if (container5 == null) {
        break missingId;
      }

      id = 2131362198;
      ConstraintLayout container6 = ViewBindings.findChildViewById(rootView, id);
      if (container6 == null) {
        break missingId;
      }

      id = 2131362199;
      ConstraintLayout container7 = ViewBindings.findChildViewById(rootView, id);
      if (container7 == null) {
        break missingId;
      }

      id = 2131362206;
      ConstraintLayout container8 = ViewBindings.findChildViewById(rootView, id);
      if (container8 == null) {
        break missingId;
      }

      id = 2131362222;
      ElementoOpciones option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = 2131362435;
      ElementoOpciones option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = 2131362448;
      ElementoOpciones option6 = ViewBindings.findChildViewById(rootView, id);
      if (option6 == null) {
        break missingId;
      }

      id = 2131362456;
      ElementoOpciones option7 = ViewBindings.findChildViewById(rootView, id);
      if (option7 == null) {
        break missingId;
      }

      id = 2131362651;
      ElementoOpciones option8 = ViewBindings.findChildViewById(rootView, id);
      if (option8 == null) {
        break missingId;
      }

      id = 2131362770;
      AppCompatTextView sectionTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle1 == null) {
        break missingId;
      }

      id = 2131362780;
      ElementoOpciones option9 = ViewBindings.findChildViewById(rootView, id);
      if (option9 == null) {
        break missingId;
      }

      id = 2131362781;
      ElementoOpciones option10 = ViewBindings.findChildViewById(rootView, id);
      if (option10 == null) {
        break missingId;
      }

      id = 2131362782;
      ElementoOpciones option11 = ViewBindings.findChildViewById(rootView, id);
      if (option11 == null) {
        break missingId;
      }

      id = 2131362787;
      ElementoOpciones option12 = ViewBindings.findChildViewById(rootView, id);
      if (option12 == null) {
        break missingId;
      }

      id = 2131362791;
      ElementoOpciones option13 = ViewBindings.findChildViewById(rootView, id);
      if (option13 == null) {
        break missingId;
      }

      id = 2131362821;
      ElementoOpciones option14 = ViewBindings.findChildViewById(rootView, id);
      if (option14 == null) {
        break missingId;
      }

      id = 2131362844;
      ElementoOpciones option15 = ViewBindings.findChildViewById(rootView, id);
      if (option15 == null) {
        break missingId;
      }

      id = 2131362864;
      ElementoOpciones option16 = ViewBindings.findChildViewById(rootView, id);
      if (option16 == null) {
        break missingId;
      }

      id = 2131363076;
      ElementoOpciones option17 = ViewBindings.findChildViewById(rootView, id);
      if (option17 == null) {
        break missingId;
      }

      id = 2131363105;
      ElementoOpciones option18 = ViewBindings.findChildViewById(rootView, id);
      if (option18 == null) {
        break missingId;
      }

      id = 2131363106;
      AppCompatTextView sectionTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle2 == null) {
        break missingId;
      }

      id = 2131363143;
      ElementoOpciones option19 = ViewBindings.findChildViewById(rootView, id);
      if (option19 == null) {
        break missingId;
      }

      id = 2131363150;
      View sectionIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (sectionIncludeView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its include root is found, before option20 is
      // looked up; if a later lookup fails, this object is simply dropped along with the other
      // locals.
      OptionsSectionBinding sectionInclude = OptionsSectionBinding.bind(sectionIncludeView);

      id = 2131363176;
      ElementoOpciones option20 = ViewBindings.findChildViewById(rootView, id);
      if (option20 == null) {
        break missingId;
      }

      // The root is cast, not searched: if bind is given a view that is not a NestedScrollView
      // this throws ClassCastException, after the lookups above have run but before the dividers
      // are looked up.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = 2131363284;
      // The four dividers have adjacent lookups; as with every step, the first missing one ends
      // the search and later ones are never tried.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131363304;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131363305;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = 2131363306;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = 2131363310;
      ElementoOpciones option21 = ViewBindings.findChildViewById(rootView, id);
      if (option21 == null) {
        break missingId;
      }

      id = 2131363313;
      ElementoOpciones option22 = ViewBindings.findChildViewById(rootView, id);
      if (option22 == null) {
        break missingId;
      }

      id = 2131363364;
      ElementoOpciones option23 = ViewBindings.findChildViewById(rootView, id);
      if (option23 == null) {
        break missingId;
      }

      id = 2131363440;
      ElementoOpciones option24 = ViewBindings.findChildViewById(rootView, id);
      if (option24 == null) {
        break missingId;
      }

      id = 2131363446;
      ElementoOpciones option25 = ViewBindings.findChildViewById(rootView, id);
      if (option25 == null) {
        break missingId;
      }

      id = 2131363482;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131363483;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131363484;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131363485;
      AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131363519;
      ElementoOpciones option26 = ViewBindings.findChildViewById(rootView, id);
      if (option26 == null) {
        break missingId;
      }

      id = 2131363599;
      ElementoOpciones option27 = ViewBindings.findChildViewById(rootView, id);
      if (option27 == null) {
        break missingId;
      }

      id = 2131363601;
      ElementoOpciones option28 = ViewBindings.findChildViewById(rootView, id);
      if (option28 == null) {
        break missingId;
      }

      id = 2131363641;
      // The include root must be found before OptionsBottomBinding.bind is called on it; when it
      // is absent the break skips that call entirely.
      View bottomIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomIncludeView == null) {
        break missingId;
      }
      OptionsBottomBinding bottomInclude = OptionsBottomBinding.bind(bottomIncludeView);

      id = 2131363704;
      ElementoOpciones option29 = ViewBindings.findChildViewById(rootView, id);
      if (option29 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. scrollView is passed twice, first as the
      // private root and again for the public field, and the argument order must match the
      // constructor's parameter list exactly.
      return new ScrollOptionsBinding(scrollView, option1, option2, option3, container1,
          labelText, container2, container3, container4, container5, container6, container7,
          container8, option4, option5, option6, option7, option8, sectionTitle1, option9,
          option10, option11, option12, option13, option14, option15, option16, option17,
          option18, sectionTitle2, option19, sectionInclude, option20, scrollView, divider1,
          divider2, divider3, divider4, option21, option22, option23, option24, option25, label1,
          label2, label3, label4, option26, option27, option28, bottomInclude, option29);
    }
    // Runs only after a break. getResourceName turns the numeric id into the resource's qualified
    // name, so if option1 through option3 were found but container1 was not, the message names
    // container1's id resource rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with absent views; only the first missing view is reported even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
