package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a layout file.
 */
public final class ToolbarProgressBinding {
    private final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public final FrameLayout contentFrame;

    public final ConstraintLayout containerLayout;

    public final ProgressBar progressBar;

    private ToolbarProgressBinding(final ConstraintLayout rootView, final Toolbar toolbar,
            final FrameLayout contentFrame, final ConstraintLayout containerLayout,
            final ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
    }

    /**
     * Binds the given Android View, returning an instance of this class.
     * @param view The Android View to bind.
     * @return An new instance of this binding class
     */
    public static ToolbarProgressBinding bind(final View view) {
        // Three lookups run in order, and the first missing one ends the search.
        int id;
        id = 2131362037;
        final Toolbar toolbar = ViewBindings.findChildViewById(view, 2131362037);
        if (toolbar != null) {
            id = 2131362167;
            final FrameLayout contentFrame = ViewBindings.findChildViewById(view, 2131362167);
            if (contentFrame != null) {
                // containerLayout is the root cast, not a found child, so no ID is checked for it.
                final ConstraintLayout containerLayout = (ConstraintLayout) view;
                id = 2131362848;
                final ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131362848);
                if (progressBar != null) {
                    return new ToolbarProgressBinding((ConstraintLayout) view, toolbar, contentFrame, containerLayout, progressBar);
                }
            }
        }
        // Reports the first missing child through the ID recorded just before its lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of this class using the given LayoutInflater.
     * @param layoutInflater The LayoutInflater, used to inflate the underlying layout
     * @return An new instance of this binding class
     */
    public static ToolbarProgressBinding inflate(final LayoutInflater layoutInflater) {
        // Passes no parent, so the root gets no layout params until it is attached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates a new instance of this class using the given LayoutInflater.
     * @param layoutInflater The LayoutInflater, used to inflate the underlying layout
     * @param parent Optional - The parent that this layout will eventually be attached to
     * @param attachToParent Whether this layout should be immediately attached to the given parent
     * @return An new instance of this binding class
     */
    public static ToolbarProgressBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Attach stays false so that the returned view is the layout root passed to bind. parent
        // only supplies layout params.
        final View view = layoutInflater.inflate(2131558583, parent, false);
        // If this is true while parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
