/*
 * Wraps the link result in an intent for TiempoActivity and then finishes the receiving activity.
 */
package deepLink

import android.app.Activity
import android.content.Intent
import aplicacion.TiempoActivity

/**
 * Takes a site link to its destination: the main screen shows it (its "result_dl" extra) in place
 * of the screen that received the link.
 */
class DeepLinkHandler(private val activity: Activity, private val result: ResultDeepLink) {

    fun handle() {
        val intent = Intent(activity, TiempoActivity::class.java)
        intent.putExtra("result_dl", result)
        activity.startActivity(intent)
        // Finishing after starting removes the link screen, so Back does not return to it.
        activity.finish()
    }
}
