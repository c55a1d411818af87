/*
 * Builds the share card holder from an inflated card_share layout. inflate creates the view
 * without attaching it, attaches it to parent only when asked, then passes it to bind. bind
 * requires the barrier and the share icon and casts the root to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the share card: the barrier references the image slots of the share apps, and shareIcon is
 * the generic share button.
 */
public final class ShareCardBinding {
    private final ConstraintLayout root;

    public final Barrier barrier;

    public final AppCompatImageView shareIcon;

    private ShareCardBinding(ConstraintLayout rootView, Barrier barrier, AppCompatImageView shareIcon) {
        this.root = rootView;
        this.barrier = barrier;
        this.shareIcon = shareIcon;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ShareCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_share, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is only dereferenced
        // on that path.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ShareCardBinding bind(View rootView) {
        // id always holds the id of the last lookup attempted. When a view is absent, the
        // exception below names shareBarrier if the first search fails and shareIcon if only the
        // second does.
        int id = R.id.shareBarrier;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.shareIcon;
            AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon != null) {
                return new ShareCardBinding((ConstraintLayout) rootView, barrier, shareIcon);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
