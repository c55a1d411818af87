/*
 * Suspends until the adapter's text-to-speech engine stops speaking, polling every 10 ms, then
 * restores the row's speak button icon.
 */
package aplicacion

import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay

suspend fun doOperation(hora: AdapterHora, dias: AdapterHora.ViewHolderDias
) {
    delay(10)
    // Wait until the speech output has finished
    while (true) {
        if (!hora.tts!!.isSpeaking) break
        delay(10)
    }
    dias.binding.speakButton.setIcon(ContextCompat.getDrawable(hora.actividad, R.drawable.baseline_speaker_notes_24))
}
