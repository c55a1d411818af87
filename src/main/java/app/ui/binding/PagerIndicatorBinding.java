/*
 * Binds a ConstraintLayout-rooted tree made of an image, a MaterialButton, a MiPageIndicator and a
 * ViewPager2, exposing each as a final typed field. inflate creates the tree from one fixed layout
 * resource, and every path then goes through bind. bind looks up the four child ids in order,
 * throws a NullPointerException naming the first absent one, and only then casts the root and
 * builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import utiles.MiPageIndicator;

public final class PagerIndicatorBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MiPageIndicator pageIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The root itself: bind fills this by casting, since child lookups never match the root view.
     */
    @NonNull
    public final ConstraintLayout container;

    private PagerIndicatorBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView icon, @NonNull MaterialButton actionButton,
            @NonNull MiPageIndicator pageIndicator, @NonNull ViewPager2 viewPager,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.actionButton = actionButton;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
        this.container = container;
    }

    /**
     * Returns the root cast in bind, ready to be added to a container or shown.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root is detached and has no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root, not the parent. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(2131558718, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerIndicatorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id set.
        int id;
        missingId: {
            id = 2131362093;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362218;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362733;
            MiPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = 2131363075;
            // ViewPager2 and MiPageIndicator are fetched independently by id. Nothing here links
            // them together, so any pairing between them has to be set up by the caller.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all four lookups pass. A root that is not a ConstraintLayout then
            // fails here with a ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new PagerIndicatorBinding((ConstraintLayout) rootView, icon, actionButton,
                    pageIndicator, viewPager, container);
        }
        // Example: if the MaterialButton is absent, id still holds its id from the step before the
        // break, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
