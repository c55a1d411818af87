/*
 * Binds the settings_screen layout: a ConstraintLayout root holding a title, a toolbar, four
 * numbered buttons, three text views, an action button and a scroll view. inflate() creates the
 * view tree from R.layout.settings_screen and passes it to bind(). bind() resolves eleven child
 * IDs in a fixed nested order and builds the binding only when every one is present. A missing
 * child stops the search at that point and is reported through a NullPointerException carrying its
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsScreenBinding {
    /**
     * Assigned the root passed to bind() after a cast; getRoot() returns it.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
    public final AppCompatTextView labelText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView summaryText;
    public final MaterialButton actionButton;
    public final ScrollView scrollView;

    private SettingsScreenBinding(ConstraintLayout rootView, AppCompatTextView titleText, Toolbar toolbar,
                                   MaterialButton firstButton, MaterialButton secondButton,
                                   MaterialButton thirdButton, MaterialButton fourthButton,
                                   AppCompatTextView labelText, AppCompatTextView valueText,
                                   AppCompatTextView summaryText, MaterialButton actionButton,
                                   ScrollView scrollView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.labelText = labelText;
        this.valueText = valueText;
        this.summaryText = summaryText;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
    }

    @NonNull
    public static SettingsScreenBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, when the nested checks fall through, it names the
        // child that was not found.
        int id;
        id = R.id.title_text;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // Fields and IDs pair by position: firstButton to button, secondButton to button1,
                // thirdButton to button2 and fourthButton to button3, so the field ordinal is one
                // more than the ID suffix where there is one.
                id = R.id.button;
                MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
                if (firstButton != null) {
                    id = R.id.button1;
                    MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
                    if (secondButton != null) {
                        id = R.id.button2;
                        MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
                        if (thirdButton != null) {
                            id = R.id.button3;
                            MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
                            if (fourthButton != null) {
                                id = R.id.label;
                                AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
                                if (labelText != null) {
                                    // valueText is filled from the view with ID subtitle, and
                                    // summaryText below from value_aemet; the field names do not
                                    // follow the IDs.
                                    id = R.id.subtitle;
                                    AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
                                    if (valueText != null) {
                                        id = R.id.value_aemet;
                                        AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
                                        if (summaryText != null) {
                                            id = R.id.action;
                                            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                            if (actionButton != null) {
                                                id = R.id.scroll_view;
                                                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                if (scrollView != null) {
                                                    // The root cast runs last; if all eleven children
                                                    // exist but the root is not a ConstraintLayout, the
                                                    // result is a ClassCastException, not the
                                                    // missing-view message.
                                                    return new SettingsScreenBinding((ConstraintLayout) rootView,
                                                            titleText, toolbar, firstButton, secondButton, thirdButton,
                                                            fourthButton, labelText, valueText, summaryText,
                                                            actionButton, scrollView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking button2 passes the title_text, toolbar, button and button1
        // checks, then stops with id equal to R.id.button2, so the message names that resource and
        // later IDs such as label are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent, no layout params, nothing
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; parent is used only for layout params,
        // and the view is added below when requested, which requires parent to be non-null in that
        // case.
        View root = inflater.inflate(R.layout.settings_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
