/*
 * Wraps an already inflated view without looking up any children. bind only rejects a null root,
 * and getRoot returns that same view unchanged.
 */
package app.ui.binding;

import android.view.View;

/**
 * Binding of a plain included block of the options screen; it exposes only its root.
 */
public final class OptionsBottomBinding {
    private final View rootView;

    private OptionsBottomBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static OptionsBottomBinding bind(View rootView) {
        if (rootView == null)
            throw new NullPointerException("rootView");
        return new OptionsBottomBinding(rootView);
    }
}
