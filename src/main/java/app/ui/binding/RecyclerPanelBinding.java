/*
 * Binds a panel whose ConstraintLayout root contains a RecyclerView and a text view, checking
 * recycler_view first and then text_view. If either is missing, bind() throws a
 * NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    /**
     * Refers to the root layout, the same object as rootView, not to a child.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleText;

    private RecyclerPanelBinding(ConstraintLayout rootView, RecyclerView recyclerView,
                                  ConstraintLayout contentLayout, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static RecyclerPanelBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // The cast is done only once recycler_view is found; with text_view also present, the
            // root fills both rootView and contentLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.text_view;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                return new RecyclerPanelBinding(contentLayout, recyclerView, contentLayout, titleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
