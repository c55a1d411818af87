/*
 * Holds typed references to the views of the detail_screen layout, so callers reach them without
 * their own lookups. inflate builds the tree from R.layout.detail_screen and hands the root to
 * bind. bind finds each required child by id in a fixed order, wraps the included toolbar view in
 * an IconTextBinding, and passes everything to the private constructor. If a required child is
 * absent, bind throws a NullPointerException naming that id, so a binding it returns for a
 * non-null root has every field non-null.
 */
package app.ui.binding;

import android.support.v4.graphics.drawable.rW.VncR;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding {
  /**
   * Same object bind received, cast to ConstraintLayout; that cast runs only in the return
   * statement, so a root of another type fails with ClassCastException after every child lookup
   * has passed.
   */
  private final ConstraintLayout rootView;

  /**
   * Field names do not follow the ids they are bound to: content comes from action_container,
   * divider from email_input, secondaryButton from submit_button and nameLayout from email_layout,
   * so read bind before relying on a name.
   */
  public final ConstraintLayout content;

  public final AppCompatButton actionButton;

  public final Group contentGroup;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout footerLayout;

  public final View divider;

  public final AppCompatTextView titleText;

  public final MaterialButton secondaryButton;

  public final Flow flow;

  public final View separator;

  public final TextInputLayout nameLayout;

  public final TextInputLayout emailLayout;

  public final AppCompatTextView statusText;

  /**
   * Holds a binding for the included layout rather than the raw view; bind builds it from the
   * child found under toolbar_include.
   */
  public final IconTextBinding toolbarInclude;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollView;

  public final View topDivider;

  public final View bottomDivider;

  public final AppCompatTextView footerText;

  public final View overlay;

  /**
   * Private, so bind is the only way to get an instance; each field is assigned once here and
   * never changes.
   */
  private DetailScreenBinding(ConstraintLayout rootView,
      ConstraintLayout content, AppCompatButton actionButton,
      Group contentGroup, ConstraintLayout headerLayout,
      ConstraintLayout footerLayout, View divider,
      AppCompatTextView titleText, MaterialButton secondaryButton,
      Flow flow, View separator, TextInputLayout nameLayout,
      TextInputLayout emailLayout, AppCompatTextView statusText,
      IconTextBinding toolbarInclude, ProgressBar progressBar,
      NestedScrollView scrollView, View topDivider, View bottomDivider,
      AppCompatTextView footerText, View overlay) {
    this.rootView = rootView;
    this.content = content;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.flow = flow;
    this.separator = separator;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.statusText = statusText;
    this.toolbarInclude = toolbarInclude;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.footerText = footerText;
    this.overlay = overlay;
  }

  /**
   * Returns the root given to bind, whether it came from inflate or from a caller's own inflation.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is attached
   * nowhere.
   */
  public static DetailScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout params here and addView does the attaching; bind then gets the inflated root
    // itself in both cases.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the root's descendants by id, and a null root is also reported
   * through the missing-view path below.
   */
  public static DetailScreenBinding bind(View rootView) {
    // A missing required view leaves the block with its id still in 'id'.
    int id;
    // Lookups stop at the first miss; if both title_text and flow are absent, the message names
    // only title_text, because flow is never searched.
    missingId: {
      id = R.id.action_container;
      // A view found under this id but of another type throws ClassCastException here instead of
      // the missing-view error.
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.one_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.detail_group;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.list_container;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.email_input;
      // View-typed results are not cast, so any view type is accepted under these ids.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.info_text;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Runs only after the include view is found and before progress_bar is checked, so any
      // exception from IconTextBinding.bind propagates ahead of later missing-id errors.
      IconTextBinding binding_toolbarInclude = IconTextBinding.bind(toolbarInclude);

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.overlay_placeholder;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new DetailScreenBinding((ConstraintLayout) rootView, content, actionButton,
          contentGroup, headerLayout, footerLayout, divider, titleText, secondaryButton, flow,
          separator, nameLayout, emailLayout, statusText, binding_toolbarInclude, progressBar,
          scrollView, topDivider, bottomDivider, footerText, overlay);
    }
    // Reached only through a break, and id then holds the id that came back null; getResourceName
    // turns the int into the "package:id/name" form, e.g. ending in id/flow when flow is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a string constant from another class followed by that resource name.
    throw new NullPointerException(VncR.yrsmTihUTM.concat(missingId));
  }
}
