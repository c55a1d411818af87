/*
 * Binds a FrameLayout root holding a thumbnail image and a badge image. inflate creates the layout
 * from a fixed layout ID and passes it to bind, which requires both images and returns a holder
 * exposing the root as both getRoot and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

public final class FrameBinding {
    public final AppCompatImageView thumbnail;

    public final FrameLayout container;
    private final FrameLayout root;

    public final AppCompatImageView badge;

    private FrameBinding(FrameLayout root, AppCompatImageView thumbnail, FrameLayout container, AppCompatImageView badge) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.container = container;
        this.badge = badge;
    }

    public FrameLayout getRoot(){
        return this.root;
    }

    public static FrameBinding bind(View rootView){
        // Here i starts with the thumbnail ID at its declaration. If the thumbnail is missing, the
        // error path names it without any further assignment.
        int i = 2131362499;
        String name;
        AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (thumbnail != null) {
            // The root is cast only after the thumbnail is found, and the same FrameLayout object
            // later fills both root and container.
            FrameLayout FrameLayout = (FrameLayout) rootView;
            i = 2131362702;
            AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (badge != null) {
                return new FrameBinding(FrameLayout, thumbnail, FrameLayout, badge);
            }
        }
        name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Creates the layout with no parent and does not attach it.
     */
    public static FrameBinding inflate(LayoutInflater inflater){
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * When attach is true, root must be non-null, because root.addView is called directly on it.
     */
    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach){
        int i = 2131558605;
        // attachToRoot stays false so that the returned view is the new layout, not root. That
        // keeps bind looking inside the right tree.
        View view = inflater.inflate(i, root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }
}
