/*
 * Binds or inflates the main screen layout, whose root is a ConstraintLayout, into twenty-eight
 * fields. bind looks up every child unconditionally and stores whatever it finds, including null.
 * Nested header and card bindings are created only for views that exist. Callers must null-check
 * nearly every field before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import utiles.MiPageIndicator;
import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding2 {
    public final AppCompatImageView backButton;
    public final FrameLayout contentFrame;
    public final ConstraintLayout filterBar;
    public final FrameLayout loadingFrame;
    /**
     * bind assigns the view it is given to both root and bottomLayout. They are therefore the same
     * ConstraintLayout, and bottomLayout is never null.
     */
    private final ConstraintLayout root;
    public final AppCompatImageView searchIcon;
    public final AppCompatTextView emptyText;
    /**
     * divider is held as a plain View with no cast, so a view of any type with that ID is
     * accepted.
     */
    public final View divider;
    public final MiPageIndicator pageIndicator;
    public final ConstraintLayout bottomLayout;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView menuButton;
    public final DrawerLayout drawerLayout;
    /**
     * headerPanel, cardOne, cardTwo and cardThree are null when their container view is absent;
     * they are never bindings over an empty view.
     */
    public final ContentRelativeBinding headerPanel;
    public final LinearProgressIndicator secondaryProgress;
    public final AppCompatImageView closeIcon;
    public final ConstraintLayout footerLayout;
    public final LinearProgressIndicator progressBar;
    public final ChipGroup chipGroup;
    public final TabLayout tabLayout;
    public final AppCompatImageView profileIcon;
    public final ViewPager2 viewPager;
    public final ImageTextBinding cardOne;
    public final ImageTextBinding cardThree;
    public final ImageTextBinding cardTwo;
    public final Guideline centerGuide;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are positional and many share a type (six AppCompatImageView, four
     * ConstraintLayout, three ImageTextBinding). The call in bind must follow this exact order, or
     * fields silently receive the wrong views.
     */
    private MainScreenBinding2(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, FrameLayout frameLayout, ViewPager2 viewPager2, AppCompatImageView appCompatImageView3, ChipGroup chipGroup, ConstraintLayout constraintLayout2, TabLayout tabLayout, DrawerLayout drawerLayout, AppCompatImageView appCompatImageView4, ContentRelativeBinding contentRelativeBinding, Guideline guideline, ImageTextBinding imageTextBinding, ImageTextBinding imageTextBinding2, ImageTextBinding imageTextBinding3, LinearProgressIndicator linearProgressIndicator, MaterialToolbar materialToolbar, MiPageIndicator miPageIndicator, AppCompatImageView appCompatImageView5, FrameLayout frameLayout2, ConstraintLayout constraintLayout3, AppCompatImageView appCompatImageView6, LinearProgressIndicator linearProgressIndicator2, RecyclerView recyclerView, ConstraintLayout constraintLayout4, View view, AppCompatTextView appCompatTextView) {
        this.root = constraintLayout;
        this.backButton = appCompatImageView;
        this.menuButton = appCompatImageView2;
        this.contentFrame = frameLayout;
        this.viewPager = viewPager2;
        this.searchIcon = appCompatImageView3;
        this.chipGroup = chipGroup;
        this.filterBar = constraintLayout2;
        this.tabLayout = tabLayout;
        this.drawerLayout = drawerLayout;
        this.profileIcon = appCompatImageView4;
        this.headerPanel = contentRelativeBinding;
        this.centerGuide = guideline;
        this.cardOne = imageTextBinding;
        this.cardTwo = imageTextBinding2;
        this.cardThree = imageTextBinding3;
        this.progressBar = linearProgressIndicator;
        this.toolbar = materialToolbar;
        this.pageIndicator = miPageIndicator;
        this.shareIcon = appCompatImageView5;
        this.loadingFrame = frameLayout2;
        this.footerLayout = constraintLayout3;
        this.closeIcon = appCompatImageView6;
        this.secondaryProgress = linearProgressIndicator2;
        this.recyclerView = recyclerView;
        this.bottomLayout = constraintLayout4;
        this.divider = view;
        this.emptyText = appCompatTextView;
    }

    // Only the loading frame is required; every other view may be missing and is then null.
    public static MainScreenBinding2 bind(View view) {
        // None of these lookups depends on an earlier one, so their order only decides which
        // ClassCastException surfaces first if a view has an unexpected type.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361994);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362004);
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362028);
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, 2131362080);
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362093);
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, 2131362106);
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362161);
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131362178);
        DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(view, 2131362396);
        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362481);
        View headerView = ViewBindings.findChildViewById(view, 2131362504);
        // The nested binding is built only for a found view. A missing header gives a null
        // headerPanel and never calls ContentRelativeBinding.bind.
        ContentRelativeBinding bind = headerView != null ? ContentRelativeBinding.bind(headerView) : null;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, 2131362579);
        View cardOneView = ViewBindings.findChildViewById(view, 2131362804);
        ImageTextBinding bind2 = cardOneView != null ? ImageTextBinding.bind(cardOneView) : null;
        View cardTwoView = ViewBindings.findChildViewById(view, 2131362805);
        ImageTextBinding bind3 = cardTwoView != null ? ImageTextBinding.bind(cardTwoView) : null;
        View cardThreeView = ViewBindings.findChildViewById(view, 2131362806);
        ImageTextBinding bind4 = cardThreeView != null ? ImageTextBinding.bind(cardThreeView) : null;
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, 2131362848);
        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131362895);
        MiPageIndicator miPageIndicator = (MiPageIndicator) ViewBindings.findChildViewById(view, 2131362941);
        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363006);
        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131363079);
        // This check runs partway through the lookups, so a missing frame throws before the
        // remaining children are searched and before the root is cast. The ID is written out
        // directly because no tracking variable is kept here.
        if (frameLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363079)));
        }
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363080);
        AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363145);
        LinearProgressIndicator linearProgressIndicator2 = (LinearProgressIndicator) ViewBindings.findChildViewById(view, 2131363161);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363194);
        // The root is cast late, so a non-ConstraintLayout root fails with ClassCastException only
        // after the loading frame check has passed.
        ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
        View dividerView = ViewBindings.findChildViewById(view, 2131363285);
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363536);
        // constraintLayout3 appears first and again near the end, filling both root and
        // bottomLayout.
        return new MainScreenBinding2(constraintLayout3, appCompatImageView, appCompatImageView2, frameLayout, viewPager2, appCompatImageView3, chipGroup, constraintLayout, tabLayout, drawerLayout, appCompatImageView4, bind, guideline, bind2, bind3, bind4, linearProgressIndicator, materialToolbar, miPageIndicator, appCompatImageView5, frameLayout2, constraintLayout2, appCompatImageView6, linearProgressIndicator2, recyclerView, constraintLayout3, dividerView, appCompatTextView);
    }

    public static MainScreenBinding2 inflate(LayoutInflater layoutInflater) {
        // This overload inflates with no parent and attaches nothing.
        return inflate(layoutInflater, null, false);
    }

    public static MainScreenBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false makes inflate return the layout's root view itself. When z is true,
        // viewGroup must be non-null or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(2131558780, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
