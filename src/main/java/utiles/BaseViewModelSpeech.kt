/*
 * Keeps a text-to-speech engine and a launcher for the speech-recognition activity, both handed in
 * through initial, and starts free-form recognition through that launcher. initial must run before
 * startSpeechRecognition, and the held engine is shut down when a different one replaces it or
 * when the ViewModel is cleared.
 */
package utiles

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import java.util.Locale

/*SPEECH TO TEXT */
class BaseViewModelSpeech : ViewModel() {



    private var tts: TextToSpeech? = null


    /**
     * Late-initialized, so reading it before the coroutine in initial has run throws, and that
     * exception is not the one caught in startSpeechRecognition.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>


    fun startSpeechRecognition() {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale("in_ID"))
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Bicara sekarang")

            startForResult.launch(intent)

        } catch (e: ActivityNotFoundException) {
            // no speech recognizer available
        }
    }
    fun initial(
        engine: TextToSpeech,
        launcher: ActivityResultLauncher<Intent>
    ): Job {
        return viewModelScope.launch {
           // The identity check keeps the engine alive when the same one is passed again, and
           // releases only an engine that is being replaced.
           if (tts !== engine) tts?.shutdown()
           tts = engine
            this@BaseViewModelSpeech.startForResult = launcher

        }
    }

    override fun onCleared() {
        tts?.shutdown()
        tts = null
        super.onCleared()
    }


}
