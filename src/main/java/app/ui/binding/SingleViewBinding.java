/*
 * Wraps any non-null view as both its root and its single public view field. bind throws a
 * NullPointerException carrying ErrorMessages.NULL_ROOT_VIEW when given null.
 */
package app.ui.binding;

import messages.errors.ErrorMessages;

import android.view.View;

public final class SingleViewBinding {
    private final View rootView;
    public final View view;

    private SingleViewBinding(View rootView, View view) {
        this.rootView = rootView;
        this.view = view;
    }

    public static SingleViewBinding bind(View rootView) {
        if (rootView == null)
            throw new NullPointerException(ErrorMessages.NULL_ROOT_VIEW);

        return new SingleViewBinding(rootView, rootView);
    }
}
