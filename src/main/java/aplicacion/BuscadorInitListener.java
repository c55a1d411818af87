/*
 * Receives the TextToSpeech initialization status code and hands it to BuscadorFragment.onTtsInit,
 * together with the fragment captured at construction.
 */
package aplicacion;

import android.speech.tts.TextToSpeech;

public final class BuscadorInitListener implements TextToSpeech.OnInitListener {
    public final BuscadorFragment fragment;

    public BuscadorInitListener(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    @Override
    public final void onInit(int i) {
        BuscadorFragment.onTtsInit(this.fragment, i);
    }
}
