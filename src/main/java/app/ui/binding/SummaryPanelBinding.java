/*
 * Binds a summary panel rooted at a ConstraintLayout. inflate creates the view from a fixed layout
 * resource and passes it to bind, and bind can also be called on a view inflated elsewhere. bind
 * resolves twenty-one child entries in a fixed order: a title, an icon, a ListView, four labels,
 * an included header handed to TextItemBinding, four value texts, eight dividers and a footer. It
 * throws on the first missing entry. The results are stored once in final fields, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class SummaryPanelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ListView itemListView;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final AppCompatTextView fourthLabel;

  /**
   * Binding for the included header layout, produced by TextItemBinding.bind from the view found
   * under header_include.
   */
  @NonNull
  public final TextItemBinding headerInclude;

  @NonNull
  public final AppCompatTextView firstValueText;

  @NonNull
  public final AppCompatTextView secondValueText;

  @NonNull
  public final AppCompatTextView thirdValueText;

  @NonNull
  public final AppCompatTextView fourthValueText;

  /**
   * The eight divider fields are plain Views bound in order from view2 through view9, so
   * firstDivider comes from view2 and eighthDivider from view9.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final View sixthDivider;

  @NonNull
  public final View seventhDivider;

  @NonNull
  public final View eighthDivider;

  @NonNull
  public final AppCompatTextView footerText;

  private SummaryPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ImageView iconView,
      @NonNull ListView itemListView, @NonNull AppCompatTextView firstLabel,
      @NonNull AppCompatTextView secondLabel, @NonNull AppCompatTextView thirdLabel,
      @NonNull AppCompatTextView fourthLabel, @NonNull TextItemBinding headerInclude,
      @NonNull AppCompatTextView firstValueText, @NonNull AppCompatTextView secondValueText,
      @NonNull AppCompatTextView thirdValueText, @NonNull AppCompatTextView fourthValueText,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull View fourthDivider, @NonNull View fifthDivider, @NonNull View sixthDivider,
      @NonNull View seventhDivider, @NonNull View eighthDivider, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.itemListView = itemListView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.headerInclude = headerInclude;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.fourthValueText = fourthValueText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.sixthDivider = sixthDivider;
    this.seventhDivider = seventhDivider;
    this.eighthDivider = eighthDivider;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SummaryPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static SummaryPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The parent is still passed so that
    // its layout params can be applied to the inflated root.
    View root = inflater.inflate(2131558578, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the exception after this block can name whichever view
    // was missing first, and once a break happens no further lookups run. Example: if header_text3
    // is absent, the title, icon, list and first two labels are found, then the break leaves id at
    // R.id.header_text3.
    missingId: {
      id = R.id.textView5;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // list_summary_test is bound as a ListView. The cast on assignment makes a view of another
      // class under this id throw ClassCastException rather than the missing-view exception.
      id = R.id.list_summary_test;
      ListView itemListView = ViewBindings.findChildViewById(rootView, id);
      if (itemListView == null) {
        break missingId;
      }

      // header_text to header_text4 map in order to firstLabel through fourthLabel.
      id = R.id.header_text;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.header_text2;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.header_text3;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.header_text4;
      AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.header_include;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Reached only when header_include exists. Any exception thrown inside TextItemBinding.bind
      // propagates out of this method.
      TextItemBinding headerInclude = TextItemBinding.bind(headerView);

      // textView10 to textView13 fill firstValueText to fourthValueText in order. The title and
      // footer come from textView5 and textView15.
      id = R.id.textView10;
      AppCompatTextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.textView11;
      AppCompatTextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.textView12;
      AppCompatTextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.textView13;
      AppCompatTextView fourthValueText = ViewBindings.findChildViewById(rootView, id);
      if (fourthValueText == null) {
        break missingId;
      }

      id = R.id.view2;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.view3;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.view4;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.view5;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.view6;
      View fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      id = R.id.view7;
      View sixthDivider = ViewBindings.findChildViewById(rootView, id);
      if (sixthDivider == null) {
        break missingId;
      }

      id = R.id.view8;
      View seventhDivider = ViewBindings.findChildViewById(rootView, id);
      if (seventhDivider == null) {
        break missingId;
      }

      id = R.id.view9;
      View eighthDivider = ViewBindings.findChildViewById(rootView, id);
      if (eighthDivider == null) {
        break missingId;
      }

      id = R.id.textView15;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children were found. A root of
      // another class therefore throws ClassCastException instead of the missing-view exception.
      return new SummaryPanelBinding((ConstraintLayout) rootView, titleText, iconView, itemListView,
          firstLabel, secondLabel, thirdLabel, fourthLabel, headerInclude, firstValueText,
          secondValueText, thirdValueText, fourthValueText, firstDivider, secondDivider,
          thirdDivider, fourthDivider, fifthDivider, sixthDivider, seventhDivider, eighthDivider,
          footerText);
    }
    // Reachable only by a break, with id holding the first lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
