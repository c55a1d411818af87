/*
 * Gives typed access to the buttons, layouts, text views, avatar image, progress bar, list,
 * toolbar and plain views of one screen layout. Inflate builds the layout from its resource,
 * optionally attaches it, and passes the root to bind. Bind resolves every child by ID in order
 * and builds the instance only if all sixteen are present. A missing child aborts binding with a
 * NullPointerException naming it, so any instance returned has every field non-null. getRoot then
 * exposes the root that the caller attaches or displays.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import utiles.PreferenceImageView;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a layout file.
 */
public final class ProfileScreenBinding2 {
    /**
     * The view passed to bind, cast to ConstraintLayout. Unlike the children it is not searched
     * for, and getRoot hands it out.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton buttonOne;

    public final MaterialButton buttonTwo;

    public final ConstraintLayout layoutOne;

    public final ConstraintLayout layoutTwo;

    public final AppCompatTextView textOne;

    /**
     * Typed as PreferenceImageView, so the cast at lookup requires the view with this ID to be
     * that class or a subclass.
     */
    public final PreferenceImageView avatarImage;

    public final ProgressBar progressBar;

    public final AppCompatTextView textTwo;

    public final RecyclerView recyclerView;

    public final AppCompatTextView textThree;

    /**
     * Plain View fields accept any view class, so their lookups can fail only by absence, never by
     * type.
     */
    public final View viewOne;

    public final View viewTwo;

    public final AppCompatTextView textFour;

    public final AppCompatTextView textFive;

    public final Toolbar toolbar;

    public final View viewThree;

    /**
     * Private; instances come only from bind, after all sixteen checks pass.
     */
    private ProfileScreenBinding2(final ConstraintLayout rootView, final MaterialButton buttonOne,
            final MaterialButton buttonTwo, final ConstraintLayout layoutOne,
            final ConstraintLayout layoutTwo, final AppCompatTextView textOne,
            final PreferenceImageView avatarImage, final ProgressBar progressBar,
            final AppCompatTextView textTwo, final RecyclerView recyclerView,
            final AppCompatTextView textThree, final View viewOne, final View viewTwo,
            final AppCompatTextView textFour, final AppCompatTextView textFive, final Toolbar toolbar,
            final View viewThree) {
        this.rootView = rootView;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.textOne = textOne;
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.textTwo = textTwo;
        this.recyclerView = recyclerView;
        this.textThree = textThree;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.textFour = textFour;
        this.textFive = textFive;
        this.toolbar = toolbar;
        this.viewThree = viewThree;
    }

    /**
     * Binds the given Android View, returning an instance of this class.
     * @param view The Android View to bind.
     * @return An new instance of this binding class
     */
    public static ProfileScreenBinding2 bind(final View view) {
        // Reassigned before every lookup so the thrown message names the child that was not found.
        int id;
        id = 2131362051;
        // Each findChildViewById result is cast to the variable's declared type on assignment. A
        // view with the right ID but another class throws ClassCastException instead of the
        // missing-view error.
        final MaterialButton buttonOne = ViewBindings.findChildViewById(view, 2131362051);
        if (buttonOne != null) {
            id = 2131362428;
            final MaterialButton buttonTwo = ViewBindings.findChildViewById(view, 2131362428);
            if (buttonTwo != null) {
                id = 2131362460;
                final ConstraintLayout layoutOne = ViewBindings.findChildViewById(view, 2131362460);
                if (layoutOne != null) {
                    id = 2131362490;
                    final ConstraintLayout layoutTwo = ViewBindings.findChildViewById(view, 2131362490);
                    if (layoutTwo != null) {
                        id = 2131362616;
                        final AppCompatTextView textOne = ViewBindings.findChildViewById(view, 2131362616);
                        if (textOne != null) {
                            id = 2131362695;
                            final PreferenceImageView avatarImage = ViewBindings.findChildViewById(view, 2131362695);
                            if (avatarImage != null) {
                                id = 2131362848;
                                final ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131362848);
                                if (progressBar != null) {
                                    id = 2131362852;
                                    final AppCompatTextView textTwo = ViewBindings.findChildViewById(view, 2131362852);
                                    if (textTwo != null) {
                                        id = 2131363193;
                                        final RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131363193);
                                        if (recyclerView != null) {
                                            id = 2131363334;
                                            final AppCompatTextView textThree = ViewBindings.findChildViewById(view, 2131363334);
                                            if (textThree != null) {
                                                id = 2131363367;
                                                final View viewOne = ViewBindings.findChildViewById(view, 2131363367);
                                                if (viewOne != null) {
                                                    id = 2131363371;
                                                    final View viewTwo = ViewBindings.findChildViewById(view, 2131363371);
                                                    if (viewTwo != null) {
                                                        id = 2131363481;
                                                        final AppCompatTextView textFour = ViewBindings.findChildViewById(view, 2131363481);
                                                        if (textFour != null) {
                                                            id = 2131363514;
                                                            final AppCompatTextView textFive = ViewBindings.findChildViewById(view, 2131363514);
                                                            if (textFive != null) {
                                                                id = 2131363552;
                                                                final Toolbar toolbar = ViewBindings.findChildViewById(view, 2131363552);
                                                                if (toolbar != null) {
                                                                    id = 2131363622;
                                                                    final View viewThree = ViewBindings.findChildViewById(view, 2131363622);
                                                                    if (viewThree != null) {
                                                                        // The root is cast only here, after all sixteen
                                                                        // lookups, so a root that is not a ConstraintLayout
                                                                        // fails with ClassCastException only when every
                                                                        // child was found.
                                                                        return new ProfileScreenBinding2((ConstraintLayout) view, buttonOne, buttonTwo, layoutOne, layoutTwo, textOne, avatarImage, progressBar, textTwo, recyclerView, textThree, viewOne, viewTwo, textFour, textFive, toolbar, viewThree);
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
        }
        // Reached from the first failed check. Example: if recyclerView is absent, id holds the ID
        // assigned just before its lookup, the seven later lookups never run, and getResourceName
        // expands that ID into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of this class using the given LayoutInflater.
     * @param layoutInflater The LayoutInflater, used to inflate the underlying layout
     * @return An new instance of this binding class
     */
    public static ProfileScreenBinding2 inflate(final LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the root's layout attributes are
        // dropped because there is no container to build layout parameters from.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates a new instance of this class using the given LayoutInflater.
     * @param layoutInflater The LayoutInflater, used to inflate the underlying layout
     * @param parent Optional - The parent that this layout will eventually be attached to
     * @param attachToParent Whether this layout should be immediately attached to the given parent
     * @return An new instance of this binding class
     */
    public static ProfileScreenBinding2 inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the inflated root, which bind
        // needs; parent, when given, only supplies layout parameters.
        final View view = layoutInflater.inflate(2131558442, parent, false);
        // Parent must be non-null when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after attaching, so a missing child throws only after the view was
        // already added to parent.
        return bind(view);
    }

    /**
     * Returns the root stored during bind, the same object bind received, so callers attach or
     * display this rather than any child field.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
