/*
 * Broadcast receiver that runs when a notification is dismissed. It reads the notification type
 * from the intent extras, bumps the profile's count for that type, and logs an analytics event
 * named after the type.
 */
package notificaciones

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.datastorage.Gv.zVQkSwYIkFEsR
import eventos.AnalyticsTracker
import profile.Profile

public class DiscardNotifBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val analytics = AnalyticsTracker.getInstance(context)
        val extras = intent.extras
        val type: String?
        if (extras != null) {
            type = extras.getString("type", zVQkSwYIkFEsR.yIVhHtrhpNaRsot)
        }else {
            type = ""
        }
        val profile = Profile.getInstance(context)

        // Skipped only when type is null, which can happen only if the imported default is null.
        // The event below is logged either way, then as "null_discard".
        type?.let {
            profile.incrementNotificationCount(it)
        }

        analytics.logNamedEvent("${type}_discard")
    }
}
