/*
 * Binds the main screen layout, whose root is a ConstraintLayout. bind looks up each child by view
 * ID, delegates three included sub-layouts to ContentRelativeBinding, CardGridBinding and
 * ChipGroupBinding, and returns one holder with every reference in a final field. inflate builds
 * the layout from a fixed layout ID and passes it to bind. Lookups run in a fixed nested order:
 * fifteen results are null-checked, and six views are stored even when null. The first mandatory
 * view that is missing ends binding with a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import utiles.CustomRecyclerView;
import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding3 {
    public final MaterialButton primaryButton;

    public final Toolbar toolbar;

    public final ConstraintLayout contentLayout;

    /**
     * secondaryLayout may be null, because bind stores it without a check.
     */
    public final ConstraintLayout secondaryLayout;

    public final View divider;

    /**
     * drawerLayout, menuIcon and secondaryButton are optional lookups and may hold null.
     */
    public final DrawerLayout drawerLayout;

    public final ImageView menuIcon;

    public final MaterialButton secondaryButton;

    /**
     * This is the nested holder for an included sub-layout. It is built by passing that included
     * view to ContentRelativeBinding.bind.
     */
    public final ContentRelativeBinding contentBinding;

    /**
     * This is the nested holder built by CardGridBinding.bind from the second included view.
     */
    public final CardGridBinding emptyBinding;

    public final CustomRecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Holds the same ConstraintLayout as the private root.
     */
    public final ConstraintLayout rootContainer;

    /**
     * Built by ChipGroupBinding.bind, which throws its own NullPointerException if either chip is
     * missing from the included group.
     */
    public final ChipGroupBinding chipsBinding;

    /**
     * separatorTop and separatorBottom are fetched without a check and may be null.
     */
    public final View separatorTop;

    public final View separatorBottom;

    public final Group group;

    public final AppCompatImageView icon;

    public final AppCompatTextView label;

    public final View spacer;

    public final View footerSpacer;

    public final FrameLayout frame;

    /**
     * This private reference has no getter here; the same object is reachable through
     * rootContainer.
     */
    private final ConstraintLayout root;

    private MainScreenBinding3(ConstraintLayout root, MaterialButton primaryButton, Toolbar toolbar, ConstraintLayout contentLayout, ConstraintLayout secondaryLayout, View divider, DrawerLayout drawerLayout, ImageView menuIcon, MaterialButton secondaryButton, ContentRelativeBinding contentBinding, CardGridBinding emptyBinding, CustomRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, ConstraintLayout rootContainer, ChipGroupBinding chipsBinding, View separatorTop, View separatorBottom, Group group, AppCompatImageView icon, AppCompatTextView label, View spacer, View footerSpacer, FrameLayout frame) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.secondaryLayout = secondaryLayout;
        this.divider = divider;
        this.drawerLayout = drawerLayout;
        this.menuIcon = menuIcon;
        this.secondaryButton = secondaryButton;
        this.contentBinding = contentBinding;
        this.emptyBinding = emptyBinding;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.rootContainer = rootContainer;
        this.chipsBinding = chipsBinding;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.group = group;
        this.icon = icon;
        this.label = label;
        this.spacer = spacer;
        this.footerSpacer = footerSpacer;
        this.frame = frame;
    }

    /**
     * Mandatory checks are nested in lookup order, so the first null result skips every later
     * lookup and falls through to the throw. For example, a missing recyclerView leaves i at the
     * recyclerView ID; swipeRefresh, the chips include and everything after it are never searched.
     */
    public static MainScreenBinding3 bind(View rootView){
        int i;
        String name;
        i = 2131362005;
        MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
        if (primaryButton != null) {
            i = 2131362036;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, i);
            if (toolbar != null) {
                i = 2131362149;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (contentLayout != null) {
                    i = 2131362150;
                    ConstraintLayout secondaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    // No check guards the secondaryLayout lookup above. divider is the next view
                    // whose absence aborts binding.
                    i = 2131362375;
                    View divider = ViewBindings.findChildViewById(rootView, i);
                    if (divider != null) {
                        i = 2131362396;
                        DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, i);
                        i = 2131362465;
                        ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        i = 2131362466;
                        MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                        i = 2131362504;
                        // This single View variable is reused for three included layouts. Each one
                        // is null-checked before its own binding class wraps it.
                        View binding = ViewBindings.findChildViewById(rootView, i);
                        if (binding != null) {
                            ContentRelativeBinding contentBinding = ContentRelativeBinding.bind(binding);
                            i = 2131362789;
                            binding = ViewBindings.findChildViewById(rootView, i);
                            if (binding != null) {
                                CardGridBinding emptyBinding = CardGridBinding.bind(binding);
                                i = 2131362843;
                                CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, i);
                                if (recyclerView != null) {
                                    i = 2131363199;
                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (swipeRefresh != null) {
                                        // The root cast is placed after the swipe refresh check. A
                                        // root of another type throws ClassCastException at this
                                        // point.
                                        ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                                        i = 2131363280;
                                        binding = ViewBindings.findChildViewById(rootView, i);
                                        if (binding != null) {
                                            ChipGroupBinding chipsBinding = ChipGroupBinding.bind(binding);
                                            // Both separator IDs are passed as literals without
                                            // updating i. That is harmless because neither result
                                            // is checked, so neither can reach the error path.
                                            View separatorTop = ViewBindings.findChildViewById(rootView, 2131363285);
                                            View separatorBottom = ViewBindings.findChildViewById(rootView, 2131363311);
                                            i = 2131363350;
                                            Group group = (Group) ViewBindings.findChildViewById(rootView, i);
                                            if (group != null) {
                                                i = 2131363351;
                                                AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                                if (icon != null) {
                                                    i = 2131363352;
                                                    AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (label != null) {
                                                        i = 2131363511;
                                                        View spacer = ViewBindings.findChildViewById(rootView, i);
                                                        if (spacer != null) {
                                                            i = 2131363515;
                                                            View footerSpacer = ViewBindings.findChildViewById(rootView, i);
                                                            if (footerSpacer != null) {
                                                                i = 2131363609;
                                                                FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (frame != null) {
                                                                    // rootContainer is passed twice and fills both root
                                                                    // and rootContainer.
                                                                    return new MainScreenBinding3(rootContainer, primaryButton, toolbar, contentLayout, secondaryLayout, divider, drawerLayout, menuIcon, secondaryButton, contentBinding, emptyBinding, recyclerView, swipeRefresh, rootContainer, chipsBinding, separatorTop, separatorBottom, group, icon, label, spacer, footerSpacer, frame);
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
                    }
                }
            }
        }
        // On any failed check, i still holds the ID that returned null, and the message carries
        // that resource's name.
        name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Inflates with no parent and without attaching, then binds.
     */
    public static MainScreenBinding3 inflate(LayoutInflater inflater){
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * With attach true, root must be non-null, since addView is called on it directly.
     * attachToRoot stays false so that bind receives the screen's root view rather than the
     * parent.
     */
    public static MainScreenBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attach){
        int i = 2131558786;
        View view = inflater.inflate(i, root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }
}
