/*
 * Keeps the root of an inflated section exactly as it is given. No child view is located, so bind
 * succeeds for any non-null view and throws NullPointerException for null.
 */
package app.ui.binding;

import android.view.View;

/**
 * Binding of a plain included block of the options screen; it exposes only its root.
 */
public final class OptionsSectionBinding {
    private final View rootView;

    private OptionsSectionBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static OptionsSectionBinding bind(View rootView) {
        if (rootView == null)
            throw new NullPointerException("rootView");
        return new OptionsSectionBinding(rootView);
    }
}
