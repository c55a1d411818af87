/*
 * Binds the feed screen layout. inflate turns the layout resource into views, optionally adds the
 * result to a parent, and passes the new root to bind. bind resolves eight required children by id
 * and fails with the resource name of the first one missing. getRoot returns the outer
 * ConstraintLayout for the caller to install. bind can also be called directly on a view that was
 * inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class FeedScreenBinding {
    /**
     * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout, so bind throws
     * ClassCastException for any other root type.
     */
    private final ConstraintLayout rootLayout;

    public final AppCompatImageView iconImage;
    public final FrameLayout frameContainer;
    public final ConstraintLayout contentLayout;
    public final DrawerLayout drawerLayout;
    public final RecyclerView itemList;
    public final LinearProgressIndicator progressBar;
    public final AppCompatImageView badgeImage;
    public final SwipeRefreshLayout refreshLayout;

    private FeedScreenBinding(ConstraintLayout rootLayout, AppCompatImageView iconImage,
            FrameLayout frameContainer, ConstraintLayout contentLayout, DrawerLayout drawerLayout,
            RecyclerView itemList, LinearProgressIndicator progressBar,
            AppCompatImageView badgeImage, SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.itemList = itemList;
        this.progressBar = progressBar;
        this.badgeImage = badgeImage;
        this.refreshLayout = refreshLayout;
    }

    public static FeedScreenBinding bind(View view) {
        // Tracks the id of the lookup in progress, so the exception at the end names the first
        // child that was absent.
        int id;
        id = 2131362004;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362004);
        if (iconImage != null) {
            id = 2131362029;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131362029);
            if (frameContainer != null) {
                id = 2131362163;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362163);
                if (contentLayout != null) {
                    id = 2131362396;
                    DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(view, 2131362396);
                    if (drawerLayout != null) {
                        id = 2131362836;
                        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, 2131362836);
                        if (itemList != null) {
                            id = 2131362848;
                            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(view, 2131362848);
                            if (progressBar != null) {
                                id = 2131362862;
                                AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362862);
                                if (badgeImage != null) {
                                    id = 2131363198;
                                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131363198);
                                    if (refreshLayout != null) {
                                        // All eight lookups returned a view; here contentLayout is
                                        // a child found by its own id, not the root, unlike the
                                        // panel bindings.
                                        return new FeedScreenBinding((ConstraintLayout) view, iconImage,
                            frameContainer, contentLayout,
                            drawerLayout, itemList,
                            progressBar, badgeImage,
                            refreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static FeedScreenBinding inflate(LayoutInflater inflater) {
        // Shortcut with no parent: the inflated view gets no parent-derived layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static FeedScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root rather
        // than parent; a given parent still supplies layout params, and attaching is done by hand
        // below.
        View view = inflater.inflate(2131558432, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        // bind runs after attaching, so a layout missing a required view still throws even though
        // it was already added to parent.
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
