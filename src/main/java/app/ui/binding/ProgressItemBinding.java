/*
 * Binds an item whose root is a FrameLayout and which has four required children, either by
 * inflating its layout resource or by wrapping an existing view. The inflate overloads always
 * inflate detached, optionally add the root to the parent, and then call bind. bind reuses the
 * root as frameContainer, so rootView and frameContainer are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressItemBinding {
    private final FrameLayout rootView;

    public final AppCompatTextView titleText;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView imageIcon;

    public final LinearProgressIndicator progressIndicator;

    public final FrameLayout frameContainer;

    /**
     * Private; only bind creates instances, once all four children are found.
     */
    private ProgressItemBinding(FrameLayout rootView,
            AppCompatTextView titleText, ConstraintLayout contentLayout,
            AppCompatImageView imageIcon,
            LinearProgressIndicator progressIndicator,
            FrameLayout frameContainer) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.imageIcon = imageIcon;
        this.progressIndicator = progressIndicator;
        this.frameContainer = frameContainer;
    }

    /**
     * Uses no parent, so nothing is attached and no container layout params apply.
     */
    public static ProgressItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; a non-null parent only supplies layout params at this
        // point.
        View root = inflater.inflate(2131558779, parent, false);
        // Passing true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressItemBinding bind(View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            // Setting id before each lookup fixes which view is reported; for example, a missing
            // contentLayout breaks with id at 2131362485, and that resource name appears in the
            // message.
            id = 2131361877;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362485;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362861;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = 2131363161;
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            // Cast after all four lookups, so a root that is not a FrameLayout fails with
            // ClassCastException only once every child has been found.
            FrameLayout frameContainer = (FrameLayout) rootView;

            // Casts the root again, so rootView and frameContainer receive the same object.
            return new ProgressItemBinding((FrameLayout) rootView, titleText, contentLayout,
                    imageIcon, progressIndicator, frameContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so id always names one of the four required children.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
