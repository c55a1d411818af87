/*
 * Wraps an inflated view tree rooted at a ConstraintLayout and resolves its required children into
 * final public fields. inflate creates the view from a fixed layout resource and always hands it
 * to bind. bind finds each child by id in a fixed order, passes the two included sub-layouts to
 * their own binding classes, and throws on the first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ContentRelativeBinding toolbarInclude;

  @NonNull
  public final FragmentWeatherBinding bottomInclude;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private MainTabsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView logoImage,
      @NonNull LinearLayout tabContainer, @NonNull ContentRelativeBinding toolbarInclude,
      @NonNull FragmentWeatherBinding bottomInclude, @NonNull ConstraintLayout contentLayout,
      @NonNull View overlayView, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleText,
      @NonNull FrameLayout fragmentContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.tabContainer = tabContainer;
    this.toolbarInclude = toolbarInclude;
    this.bottomInclude = bottomInclude;
    this.contentLayout = contentLayout;
    this.overlayView = overlayView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.fragmentContainer = fragmentContainer;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558433, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The inflate call above passes false, so the view is attached only here and never
    // twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainTabsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, and a null result breaks out of this labelled block. The
    // throw below therefore names the first missing id, and no later lookups run. Example: if only
    // tabLayout is absent, the first five lookups succeed and id is left at R.id.tabLayout.
    missingId: {
      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Any exception that ContentRelativeBinding.bind throws while binding the include's own
      // children propagates unchanged.
      ContentRelativeBinding toolbarInclude = ContentRelativeBinding.bind(toolbarView);

      id = R.id.bottomInclude;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      FragmentWeatherBinding bottomInclude = FragmentWeatherBinding.bind(bottomView);

      // The root itself is used here instead of a lookup, because findChildViewById searches only
      // below rootView. A root of another class fails here with ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.overlayBackground;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainTabsBinding((ConstraintLayout) rootView, logoImage, tabContainer, toolbarInclude,
          bottomInclude, contentLayout, overlayView, tabLayout, titleText, fragmentContainer,
          viewPager);
    }
    // Reached only by a break. getResourceName turns the stored id into the resource's full name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
