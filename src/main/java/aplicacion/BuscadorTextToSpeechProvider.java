/*
 * Acts as a Kotlin Function0 whose invoke calls BuscadorFragment.newTextToSpeech for the captured
 * fragment. It returns a fresh result on every call.
 */
package aplicacion;

import kotlin.jvm.functions.Function0;

public final class BuscadorTextToSpeechProvider implements Function0 {
    public final BuscadorFragment fragment;

    public BuscadorTextToSpeechProvider(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    @Override
    public final Object invoke() {
        return BuscadorFragment.newTextToSpeech(this.fragment);
    }
}
