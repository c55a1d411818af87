/*
 * Binds the tabs_screen layout: a ConstraintLayout root with a container, a back button, a header
 * layout and text, a custom recycler list, a scroll view, a TabLayout, an included panel, a tab
 * content LinearLayout and a footer text view. inflate() builds the tree from R.layout.tabs_screen
 * and hands it to bind(). bind() resolves each child in a fixed nested order and wraps the panel
 * view with PollenTemporalBinding.bind(). If any lookup returns null, the method throws, naming
 * that child's resource; getRoot() returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import app.R;
import androidx.viewbinding.ViewBindings;
import utiles.CustomRecyclerView;

public final class TabsScreenBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageButton backButton;
    public final ConstraintLayout headerLayout;
    public final AppCompatTextView titleText;
    public final CustomRecyclerView recyclerView;
    /**
     * Not a child layout: bind() assigns the cast root, so footerLayout and rootView are the same
     * object.
     */
    public final ConstraintLayout footerLayout;
    public final ScrollView scrollView;
    public final TabLayout tabs;
    /**
     * A nested binding object produced by PollenTemporalBinding.bind() from the view with ID
     * pollen_temporal_panel.
     */
    public final PollenTemporalBinding includedPanel;
    public final LinearLayout listLayout;
    public final AppCompatTextView footerText;

    private TabsScreenBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
                               AppCompatImageButton backButton, ConstraintLayout headerLayout,
                               AppCompatTextView titleText, CustomRecyclerView recyclerView,
                               ConstraintLayout footerLayout, ScrollView scrollView,
                               TabLayout tabs, PollenTemporalBinding includedPanel,
                               LinearLayout listLayout, AppCompatTextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.tabs = tabs;
        this.includedPanel = includedPanel;
        this.listLayout = listLayout;
        this.footerText = footerText;
    }

    @NonNull
    public static TabsScreenBinding bind(@NonNull View rootView) {
        // Tracks the ID under test; when the nested checks fall through, it identifies the first
        // child that came back null.
        int id;
        id = R.id.containerLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.back_button;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = R.id.constraintLayout3;
                ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                if (headerLayout != null) {
                    id = R.id.header_text;
                    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.list;
                        CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            // The cast sits after the list lookup; once containerLayout through
                            // list are found, a root of another type throws ClassCastException
                            // here, before nested_scroll_view is checked.
                            ConstraintLayout footerLayout = (ConstraintLayout) rootView;
                            // Example: with header_text present but nested_scroll_view absent,
                            // five lookups succeed and the sixth ends the walk, reporting
                            // nested_scroll_view.
                            id = R.id.nested_scroll_view;
                            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = R.id.tab_layout;
                                TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
                                if (tabs != null) {
                                    id = R.id.pollen_temporal_panel;
                                    // Only the presence of the panel view is checked here; the
                                    // nested bind() result is then stored as returned, with no
                                    // further check in this method.
                                    View panelView = ViewBindings.findChildViewById(rootView, id);
                                    if (panelView != null) {
                                        PollenTemporalBinding includedPanel = PollenTemporalBinding.bind(panelView);
                                        id = R.id.tab_content;
                                        LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (listLayout != null) {
                                            // text_view is the last lookup; it fills footerText,
                                            // while header_text above fills titleText.
                                            id = R.id.text_view;
                                            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
                                            if (footerText != null) {
                                                return new TabsScreenBinding(footerLayout, contentLayout, backButton,
                                                        headerLayout, titleText, recyclerView, footerLayout, scrollView,
                                                        tabs, includedPanel, listLayout, footerText);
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, the view is added with
        // addView, and parent must then be non-null.
        View root = inflater.inflate(R.layout.tabs_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after attaching, so a missing child still throws even though the view may
        // already have been added to parent.
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
