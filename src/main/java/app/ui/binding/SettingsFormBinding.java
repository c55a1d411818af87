/*
 * Binds a form layout with text inputs, a dropdown, a switch and a progress bar to typed fields;
 * the class has bind and getRoot but no inflate, so the tree is inflated elsewhere. bind requires
 * every child it looks up and checks them in a fixed order, throwing NullPointerException with the
 * resource name of the first one missing. The footer field is not looked up: it is the root
 * itself. A binding bind returns therefore has every field non-null for a non-null root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding {
  private final ConstraintLayout rootView;

  public final AppCompatEditText inputField;

  /**
   * Field names do not all follow their ids: container comes from action_container, panel from
   * list_container, divider from header_divider and dropdown from role_input.
   */
  public final ConstraintLayout container;

  public final AppCompatButton actionButton;

  public final Group contentGroup;

  public final ConstraintLayout panel;

  public final AppCompatEditText emailInput;

  public final AppCompatTextView titleText;

  public final MaterialButton submitButton;

  public final View divider;

  /**
   * Same object as rootView and getRoot, not a separate child view.
   */
  public final ConstraintLayout footer;

  public final TextInputLayout nameLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout phoneLayout;

  public final AppCompatEditText notesInput;

  public final MaterialAutoCompleteTextView dropdown;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollView;

  public final MaterialSwitch toggleSwitch;

  public final AppCompatTextView statusText;

  private SettingsFormBinding(ConstraintLayout rootView,
      AppCompatEditText inputField, ConstraintLayout container,
      AppCompatButton actionButton, Group contentGroup,
      ConstraintLayout panel, AppCompatEditText emailInput,
      AppCompatTextView titleText, MaterialButton submitButton,
      View divider, ConstraintLayout footer, TextInputLayout nameLayout,
      TextInputLayout emailLayout, TextInputLayout passwordLayout,
      TextInputLayout phoneLayout, AppCompatEditText notesInput,
      MaterialAutoCompleteTextView dropdown, ProgressBar progressBar,
      NestedScrollView scrollView, MaterialSwitch toggleSwitch,
      AppCompatTextView statusText) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.container = container;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.panel = panel;
    this.emailInput = emailInput;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.divider = divider;
    this.footer = footer;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.notesInput = notesInput;
    this.dropdown = dropdown;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toggleSwitch = toggleSwitch;
    this.statusText = statusText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SettingsFormBinding bind(View rootView) {
    // A missing required view leaves the block with its id still in 'id'.
    int id;
    missingId: {
      // input_field is checked first, so its absence is reported even when later views are also
      // missing.
      id = R.id.input_field;
      AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.action_container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.action_button;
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
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.email_input;
      AppCompatEditText emailInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself; the cast runs before name_layout is checked, so a root that is not a
      // ConstraintLayout throws ClassCastException ahead of any later missing-view error.
      ConstraintLayout footer = (ConstraintLayout) rootView;

      id = R.id.name_layout;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.notes_input;
      AppCompatEditText notesInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.role_input;
      // The view under role_input must be a MaterialAutoCompleteTextView, or the cast throws
      // ClassCastException.
      MaterialAutoCompleteTextView dropdown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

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

      id = R.id.toggle_switch;
      // Must be a MaterialSwitch from the Material library, or the cast fails.
      MaterialSwitch toggleSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed, so no argument here is null.
      return new SettingsFormBinding((ConstraintLayout) rootView, inputField, container,
          actionButton, contentGroup, panel, emailInput, titleText, submitButton, divider, footer,
          nameLayout, emailLayout, passwordLayout, phoneLayout, notesInput, dropdown, progressBar,
          scrollView, toggleSwitch, statusText);
    }
    // id holds the failing required id; getResourceName gives its "package:id/name" text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
