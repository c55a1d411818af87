package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import g.yXpd.krbUGUdMpsKOER;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a layout file.
 */
public final class DrawerMainBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final DrawerLayout drawerLayout;

    public final DetailBinding includedLayout;

    public final ConstraintLayout mainLayout;

    public final Toolbar toolbar;

    private DrawerMainBinding(final ConstraintLayout rootView,
            final ConstraintLayout contentLayout, final DrawerLayout drawerLayout,
            final DetailBinding includedLayout, final ConstraintLayout mainLayout,
            final Toolbar toolbar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.includedLayout = includedLayout;
        this.mainLayout = mainLayout;
        this.toolbar = toolbar;
    }

    /**
     * Binds the given Android View, returning an instance of this class.
     * @param view The Android View to bind.
     * @return An new instance of this binding class
     */
    public static DrawerMainBinding bind(final View view) {
        int id;
        id = 2131362171;
        final ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, 2131362171);
        if (contentLayout != null) {
            id = 2131362396;
            final DrawerLayout drawerLayout = ViewBindings.findChildViewById(view, 2131362396);
            if (drawerLayout != null) {
                id = 2131363052;
                final View includedLayout = ViewBindings.findChildViewById(view, 2131363052);
                if (includedLayout != null) {
                    // The included view is wrapped in its own binding. Callers reach its children
                    // through includedLayout.
                    final DetailBinding bindedIncludedLayout = DetailBinding.bind(includedLayout);
                    // The root is cast rather than looked up, so id keeps the previous value.
                    final ConstraintLayout mainLayout = (ConstraintLayout) view;
                    id = 2131363552;
                    final Toolbar toolbar = ViewBindings.findChildViewById(view, 2131363552);
                    if (toolbar != null) {
                        return new DrawerMainBinding((ConstraintLayout) view, contentLayout, drawerLayout, bindedIncludedLayout, mainLayout, toolbar);
                    }
                }
            }
        }
        // The message starts with krbUGUdMpsKOER.KorFsCECRO, followed by the resource name of the
        // first missing child.
        throw new NullPointerException(krbUGUdMpsKOER.KorFsCECRO.concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of this class using the given LayoutInflater.
     * @param layoutInflater The LayoutInflater, used to inflate the underlying layout
     * @return An new instance of this binding class
     */
    public static DrawerMainBinding inflate(final LayoutInflater layoutInflater) {
        // With a null parent, no parent layout params are created, so the root's layout_
        // attributes are not applied until the view is added somewhere.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates a new instance of this class using the given LayoutInflater.
     * @param layoutInflater The LayoutInflater, used to inflate the underlying layout
     * @param parent Optional - The parent that this layout will eventually be attached to
     * @param attachToParent Whether this layout should be immediately attached to the given parent
     * @return An new instance of this binding class
     */
    public static DrawerMainBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Attach stays false so that bind gets the inflated root. Attaching happens through
        // addView only when requested.
        final View view = layoutInflater.inflate(2131558436, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
