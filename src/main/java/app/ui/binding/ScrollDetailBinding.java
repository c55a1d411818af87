/*
 * Binds a layout whose root is a NestedScrollView, resolving five required children by resource id
 * into public fields. bind stops at the first absent view with a NullPointerException naming its
 * resource; otherwise it casts the root and builds the object through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ScrollDetailBinding {
    private final NestedScrollView rootView;

    public final LinearLayout container;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final ConstraintLayout contentLayout;

    public final MaterialButton actionButton;

    /**
     * Private; bind is the only place instances are created.
     */
    private ScrollDetailBinding(NestedScrollView rootView,
            LinearLayout container, AppCompatTextView titleText,
            AppCompatTextView subtitleText, ConstraintLayout contentLayout,
            MaterialButton actionButton) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
    }

    public static ScrollDetailBinding bind(View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            // Storing id before each lookup lets the throw report the failing view; for example, a
            // missing actionButton leaves id at 2131363444.
            id = 2131362209;
            // A found view of the wrong class throws ClassCastException at this assignment instead
            // of being reported as missing.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131362768;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362769;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363250;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363444;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The NestedScrollView cast comes last, so a root of another type throws
            // ClassCastException only after all five children have been found.
            return new ScrollDetailBinding((NestedScrollView) rootView, container, titleText,
                    subtitleText, contentLayout, actionButton);
        }
        // Turns the id left by the break into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
