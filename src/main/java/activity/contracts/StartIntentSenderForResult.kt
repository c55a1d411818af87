/*
 * Contract that launches an IntentSenderRequest by attaching it as an extra to an intent with the
 * intent sender request action, then returns the raw result code and data as an ActivityResult.
 */
package activity.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * An [ActivityResultContract] that wraps an [IntentSenderRequest] into an intent for the
 * intent sender request action.
 */
class StartIntentSenderForResult : ActivityResultContract<IntentSenderRequest, ActivityResult>() {
    override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        val intent: Intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
        return intent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): ActivityResult {
        // The result code is not checked, so a cancelled result is returned as it is.
        return ActivityResult(resultCode, intent)
    }

    companion object
}
