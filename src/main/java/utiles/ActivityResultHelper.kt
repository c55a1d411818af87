/*
 * Wraps an activity-result launcher so a caller can start an Intent and receive the ActivityResult
 * through ResultCallback, along with an integer code it chose at launch time. The constructor
 * registers the launcher, launch stores the code and starts the Intent, and the registered lambda
 * hands the result and the stored code to onResult.
 */
package utiles

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class ActivityResultHelper(actividad: ResultCallback) {
    private lateinit var getResultActivities: ActivityResultLauncher<Intent>
    /**
     * Holds only the code from the latest launch call, so two overlapping launches both report the
     * second code.
     */
    private var resultCode: Int = 0

    init {
        // Only activities can register for results; otherwise the launcher stays uninitialized
        if(actividad is AppCompatActivity){
            getResultActivities = actividad.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), { result ->
                dispatchResult(actividad, this, result)
            })
        }
    }

    private fun dispatchResult(
        resultCallback: ResultCallback,
        activityResultHelper: ActivityResultHelper,
        activityResult: ActivityResult
    ) {
        resultCallback.onResult(activityResult, activityResultHelper.resultCode)
    }

    fun launch(intent: Intent, resultCode: Int){
        try{
            this.resultCode = resultCode
            // If the launcher was never registered, reading it throws, and the catch drops the
            // launch with no callback.
            getResultActivities.launch(intent)
        }catch(_:Exception){ }
    }

    fun interface ResultCallback {
        fun onResult(activityResult: ActivityResult, resultCode: Int)
    }
}
