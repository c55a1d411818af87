package aplicacion;

import providers.ValueProvider;

public final class BuscadorTextToSpeechProvider implements ValueProvider {
    public final BuscadorFragment fragment;

    public BuscadorTextToSpeechProvider(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    /**
     * Nothing is cached here. Every invoke() calls newTextToSpeech again.
     */
    @Override
    public final Object invoke() {
        return BuscadorFragment.newTextToSpeech(this.fragment);
    }
}
