/*
 * Gives typed access to the images, text views and three guidelines of one layout, all found
 * beneath a root ConstraintLayout. The two-argument inflate creates the layout and hands its root
 * to bind. Bind resolves each child by resource ID in order and builds the instance only when all
 * of them are present. A missing child ends bind with a NullPointerException naming that view, so
 * a caller either gets every field filled or no instance at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a layout file.
 */
public final class GuidedCardBinding {
    /**
     * Root of the bound hierarchy; the same object as containerLayout.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView imageOne;

    public final AppCompatTextView textOne;

    public final AppCompatImageView imageTwo;

    /**
     * Guidelines are looked up like any other child, so a layout that lacks one fails binding even
     * though guidelines draw nothing themselves.
     */
    public final Guideline guidelineOne;

    public final Guideline guidelineTwo;

    public final Guideline guidelineThree;

    public final AppCompatImageView imageThree;

    public final AppCompatTextView textTwo;

    /**
     * Not searched for: bind casts the root view itself into this field.
     */
    public final ConstraintLayout containerLayout;

    public final AppCompatTextView textThree;

    public final AppCompatImageView iconImage;

    /**
     * Private; bind is the only caller and passes the root twice, once as rootView and once as
     * containerLayout.
     */
    private GuidedCardBinding(final ConstraintLayout rootView, final AppCompatImageView imageOne,
            final AppCompatTextView textOne, final AppCompatImageView imageTwo,
            final Guideline guidelineOne, final Guideline guidelineTwo, final Guideline guidelineThree,
            final AppCompatImageView imageThree, final AppCompatTextView textTwo,
            final ConstraintLayout containerLayout, final AppCompatTextView textThree,
            final AppCompatImageView iconImage) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.textOne = textOne;
        this.imageTwo = imageTwo;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.imageThree = imageThree;
        this.textTwo = textTwo;
        this.containerLayout = containerLayout;
        this.textThree = textThree;
        this.iconImage = iconImage;
    }

    /**
     * Binds the given Android View, returning an instance of this class.
     * @param view The Android View to bind.
     * @return An new instance of this binding class
     */
    public static GuidedCardBinding bind(final View view) {
        // ID of the last attempted lookup, kept current so the thrown message can name the first
        // missing view.
        int id;
        id = 2131362134;
        final AppCompatImageView imageOne = ViewBindings.findChildViewById(view, 2131362134);
        if (imageOne != null) {
            id = 2131362141;
            final AppCompatTextView textOne = ViewBindings.findChildViewById(view, 2131362141);
            if (textOne != null) {
                id = 2131362170;
                final AppCompatImageView imageTwo = ViewBindings.findChildViewById(view, 2131362170);
                if (imageTwo != null) {
                    id = 2131362554;
                    final Guideline guidelineOne = ViewBindings.findChildViewById(view, 2131362554);
                    if (guidelineOne != null) {
                        id = 2131362556;
                        final Guideline guidelineTwo = ViewBindings.findChildViewById(view, 2131362556);
                        if (guidelineTwo != null) {
                            id = 2131362560;
                            final Guideline guidelineThree = ViewBindings.findChildViewById(view, 2131362560);
                            if (guidelineThree != null) {
                                id = 2131362639;
                                final AppCompatImageView imageThree = ViewBindings.findChildViewById(view, 2131362639);
                                if (imageThree != null) {
                                    id = 2131362767;
                                    final AppCompatTextView textTwo = ViewBindings.findChildViewById(view, 2131362767);
                                    if (textTwo != null) {
                                        // Assigned between lookups because it needs no search. The
                                        // cast throws ClassCastException for a root that is not a
                                        // ConstraintLayout, after eight successful lookups.
                                        final ConstraintLayout containerLayout = (ConstraintLayout) view;
                                        id = 2131363590;
                                        final AppCompatTextView textThree = ViewBindings.findChildViewById(view, 2131363590);
                                        if (textThree != null) {
                                            id = 2131363593;
                                            final AppCompatImageView iconImage = ViewBindings.findChildViewById(view, 2131363593);
                                            if (iconImage != null) {
                                                // All ten lookups succeeded by this point, so every
                                                // argument passed here is non-null.
                                                return new GuidedCardBinding((ConstraintLayout) view, imageOne, textOne, imageTwo, guidelineOne, guidelineTwo, guidelineThree, imageThree, textTwo, containerLayout, textThree, iconImage);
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
        // Falls through from any failed check. id still holds the ID of the view that was null,
        // and getResourceName expands it into a package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of this class using the given LayoutInflater.
     * @param layoutInflater The LayoutInflater, used to inflate the underlying layout
     * @param parent Optional - The parent that this layout will eventually be attached to
     * @param attachToParent Whether this layout should be immediately attached to the given parent
     * @return An new instance of this binding class
     */
    public static GuidedCardBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root rather than
        // parent. Parent is still passed so the root's layout parameters are resolved against it,
        // and it may be null when attachToParent is false.
        final View view = layoutInflater.inflate(2131558754, parent, false);
        // Attaching is done here by hand after inflation. Parent must be non-null when
        // attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding runs after any attach, so a missing child throws only once the view has already
        // been added to parent.
        return bind(view);
    }
}
