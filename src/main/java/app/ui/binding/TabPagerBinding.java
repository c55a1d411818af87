/*
 * Binds or inflates a tabbed screen whose root is a ConstraintLayout. It holds an icon, a tab
 * container, a nested ContentRelativeBinding header, title and subtitle texts, a TabLayout, a
 * frame and a ViewPager2. inflate creates the view and passes it to bind. bind requires every
 * child, builds the header binding as soon as its view is found, and throws with the name of the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding {
    public final AppCompatImageView icon;
    public final ContentRelativeBinding headerPanel;
    public final FrameLayout frame;
    public final ConstraintLayout contentLayout;
    /**
     * bind assigns the same root view to both root and contentLayout.
     */
    private final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final LinearLayout tabContainer;
    public final ViewPager2 viewPager;

    /**
     * The ConstraintLayout appears twice and the two AppCompatTextView parameters share a type, so
     * the call in bind must keep this order or the title and subtitle swap.
     */
    private TabPagerBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout, ContentRelativeBinding contentRelativeBinding, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView, TabLayout tabLayout, AppCompatTextView appCompatTextView2, FrameLayout frameLayout, ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.icon = appCompatImageView;
        this.tabContainer = linearLayout;
        this.headerPanel = contentRelativeBinding;
        this.contentLayout = constraintLayout2;
        this.titleText = appCompatTextView;
        this.tabLayout = tabLayout;
        this.subtitleText = appCompatTextView2;
        this.frame = frameLayout;
        this.viewPager = viewPager2;
    }

    public static TabPagerBinding bind(View view) {
        // i always holds the ID being looked up. For example, if the icon and tab container exist
        // but 2131362504 does not, the throw names 2131362504.
        int i = 2131361993;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361993);
        if (appCompatImageView != null) {
            i = 2131362220;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362220);
            if (linearLayout != null) {
                i = 2131362504;
                View headerView = ViewBindings.findChildViewById(view, 2131362504);
                if (headerView != null) {
                    // The header is bound right after its view is found and before the remaining
                    // lookups, so that work is already done even when a later child is missing and
                    // bind throws.
                    ContentRelativeBinding bind = ContentRelativeBinding.bind(headerView);
                    // The root is cast only after the first three children exist, so a missing one
                    // of those reports the missing-view message rather than a ClassCastException.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = 2131362934;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362934);
                    if (appCompatTextView != null) {
                        i = 2131363416;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131363416);
                        if (tabLayout != null) {
                            i = 2131363541;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363541);
                            if (appCompatTextView2 != null) {
                                i = 2131363552;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131363552);
                                if (frameLayout != null) {
                                    i = 2131363633;
                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, 2131363633);
                                    if (viewPager2 != null) {
                                        // constraintLayout is passed twice and fills both root and
                                        // contentLayout.
                                        return new TabPagerBinding(constraintLayout, appCompatImageView, linearLayout, bind, constraintLayout, appCompatTextView, tabLayout, appCompatTextView2, frameLayout, viewPager2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TabPagerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TabPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false returns the inflated root rather than the parent. When z is true,
        // viewGroup must be non-null or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(2131558602, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
