/*
 * Wraps a view that must itself be an ElementoOpciones, exposing it both as the public options
 * field and as the root returned by getRoot.
 */
package app.ui.binding;

import android.view.View;

import utiles.ElementoOpciones;

public final class OptionsBinding {
    public final ElementoOpciones options;
    private final ElementoOpciones rootOptions;

    private OptionsBinding(ElementoOpciones rootOptions, ElementoOpciones options) {
        this.rootOptions = rootOptions;
        this.options = options;
    }

    public ElementoOpciones getRoot() {
        return rootOptions;
    }

    /**
     * Rejects null with a NullPointerException whose message is "rootView". A non-null view of any
     * other type fails the cast.
     */
    public static OptionsBinding bind(View rootView) {
        if (rootView == null)
            throw new NullPointerException("rootView");
        ElementoOpciones options = (ElementoOpciones) rootView;

        return new OptionsBinding(options, options);
    }
}
