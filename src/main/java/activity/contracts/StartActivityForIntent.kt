/*
 * Pass-through contract that launches the given intent unchanged and wraps the result code and
 * returned intent in an ActivityResult.
 */
package activity.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

internal class StartActivityForIntent() : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object
}
