/*
 * Binds a list screen built from a frame, a recycler, a text label, an image and a
 * swipe-to-refresh layout under a ConstraintLayout root. bind looks them up in a fixed order and
 * throws on the first missing one. Otherwise it builds an instance whose fields are all non-null,
 * and getRoot returns the root view that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class ListRefreshBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView label;

    private ListRefreshBinding(@NonNull ConstraintLayout rootView,
                               @NonNull FrameLayout frame,
                               @NonNull RecyclerView recycler,
                               @NonNull AppCompatTextView label,
                               @NonNull AppCompatImageView image,
                               @NonNull SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.frame = frame;
        this.recycler = recycler;
        this.label = label;
        this.image = image;
        this.refresh = refresh;
    }

    @NonNull
    public static ListRefreshBinding bind(@NonNull View view) {
        // i follows each lookup, so the exception can name the child that failed rather than a
        // fixed ID.
        int i = 2131362027;
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, 2131362027);
        if (frame != null) {
            i = 2131362836;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, 2131362836);
            if (recycler != null) {
                i = 2131362855;
                AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362855);
                if (label != null) {
                    i = 2131362862;
                    AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362862);
                    if (image != null) {
                        i = 2131363198;
                        SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131363198);
                        if (refresh != null) {
                            // The root cast happens only after all five children are found.
                            return new ListRefreshBinding((ConstraintLayout) view, frame, recycler, label, image, refresh);
                        }
                    }
                }
            }
        }
        // This is reached on the first null lookup. If the recycler is absent, for example, i
        // holds the second ID and the lookups after it are never attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the same view object bind received, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
