package activity.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] to request a permission, returns true if the permission is granted
 * by the user, false if it's not.
 *
 * @see Activity.requestPermissions
 */
class RequestPermission : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
        // A single permission is requested as a one-element array of the multiple-permission
        // intent.
        return RequestMultiplePermissions.createIntent(arrayOf<String>(input))
    }

    /**
     * If the permission is already granted, true is returned and no activity is launched. null
     * means a request must be shown.
     */
    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? {
        // The permission may already be granted, in which case no request is needed
        if (ContextCompat.checkSelfPermission(
                context,
                input
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return SynchronousResult(true)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled request or one with no data counts as denied.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return false
        }
        val grantResults = intent.getIntArrayExtra(
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
        )
        // With one permission requested, any granted entry means that permission was granted. A
        // missing extra gives false.
        return grantResults != null && grantResults.any { it == PackageManager.PERMISSION_GRANTED }
    }
}
