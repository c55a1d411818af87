/*
 * Binds the list_progress layout: a ConstraintLayout root holding a content container, a close
 * button, a custom recycler list, a circular progress bar and title text. A binding can be created
 * from an existing view via bind(), or the layout can be inflated and then bound via inflate();
 * both overloads end in bind(). bind() checks each child in turn and throws with the name of the
 * first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBindings;
import utiles.CustomRecyclerView;

public final class ListProgressBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageButton closeButton;
    public final CustomRecyclerView recyclerView;
    public final ProgressBar progressBar;
    /**
     * container is the root itself and the same object as rootView; it is not a separate child.
     */
    public final ConstraintLayout container;
    public final AppCompatTextView titleText;

    private ListProgressBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
                                AppCompatImageButton closeButton, CustomRecyclerView recyclerView,
                                ProgressBar progressBar, ConstraintLayout container, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.container = container;
        this.titleText = titleText;
    }

    @NonNull
    public static ListProgressBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.containerLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.back_button;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.list;
                CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.progress_circular;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        // The root is cast only after four children are found, so a wrong root
                        // type combined with a missing earlier child reports the missing child
                        // instead of a ClassCastException.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        id = R.id.text_view;
                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            return new ListProgressBinding(container, contentLayout, closeButton, recyclerView,
                                    progressBar, container, titleText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout params from the XML root are not applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent fixed to false, so the parent only supplies layout params;
        // attaching is done separately below. parent must be non-null whenever attachToParent is
        // true, since addView is called on it.
        View root = inflater.inflate(R.layout.list_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
