/*
 * Binds a tree rooted in a ConstraintLayout holding two image views, two titles or texts, a
 * FrameLayout and three Guideline children, exposing each as a typed final field. inflate builds
 * the tree from one fixed layout resource and passes it to bind; bind can also be called directly
 * on a tree inflated elsewhere. bind checks ten child ids in a fixed order and casts the root
 * along the way. The first absent id aborts with a NullPointerException that carries its resource
 * name, so callers either get every field set or no binding at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class GuidelineBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final Guideline guidelineOne;

    @NonNull
    public final Guideline guidelineTwo;

    @NonNull
    public final Guideline guidelineThree;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView text;

    /**
     * This is the root itself, not a child, so bind assigns it by casting instead of looking it
     * up.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatImageView image2;

    private GuidelineBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView title, @NonNull FrameLayout frame,
            @NonNull Guideline guidelineOne, @NonNull Guideline guidelineTwo,
            @NonNull Guideline guidelineThree, @NonNull AppCompatImageView image,
            @NonNull AppCompatTextView text, @NonNull ConstraintLayout layout,
            @NonNull AppCompatTextView text2, @NonNull AppCompatImageView image2) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.frame = frame;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.image = image;
        this.text = text;
        this.layout = layout;
        this.text2 = text2;
        this.image2 = image2;
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is then
     * called on it. With attachToParent false, parent may be null.
     */
    @NonNull
    public static GuidelineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the new root and not the parent.
        // Passing parent still lets the root's layout_ attributes become layout params, and
        // attaching is then done by hand below if asked.
        View root = inflater.inflate(2131558722, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a child is missing, the root has already been added to
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static GuidelineBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id set.
        int id;
        missingId: {
            id = 2131362134;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362142;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131362171;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = 2131362553;
            // Guidelines are found like any other child, so removing one from the layout makes
            // bind throw even though no visible widget changed.
            Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
            if (guidelineOne == null) {
                break missingId;
            }

            id = 2131362554;
            Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTwo == null) {
                break missingId;
            }

            id = 2131362556;
            Guideline guidelineThree = ViewBindings.findChildViewById(rootView, id);
            if (guidelineThree == null) {
                break missingId;
            }

            id = 2131362639;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131362772;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast sits after eight lookups. A root of the wrong type with those eight
            // children present fails here with a ClassCastException, before text2 and image2 are
            // checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = 2131363401;
            AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = 2131363593;
            AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            return new GuidelineBinding((ConstraintLayout) rootView, icon, title, frame,
                    guidelineOne, guidelineTwo, guidelineThree, image, text, layout, text2, image2);
        }
        // The message carries the resource name of whichever id was assigned last before the
        // break, which is the first one found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
