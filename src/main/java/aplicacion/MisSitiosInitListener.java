/*
 * TextToSpeech init callback that passes the engine's status code, either TextToSpeech.SUCCESS or
 * ERROR, together with the activity to MisSitiosActivity.onTtsInitStatic.
 */
package aplicacion;

import android.speech.tts.TextToSpeech;

public final class MisSitiosInitListener implements TextToSpeech.OnInitListener {
    public final MisSitiosActivity misSitiosActivity;

    public MisSitiosInitListener(MisSitiosActivity misSitiosActivity) {
        this.misSitiosActivity = misSitiosActivity;
    }

    @Override
    public final void onInit(int status) {
        MisSitiosActivity.onTtsInitStatic(this.misSitiosActivity, status);
    }
}
