/*
 * Opens PlayerHomeActivity with the provider, video id, alternate URL and title extras, and checks
 * two paths. Provider 3 with a stream URL plays that URL in the container's VideoView, and its
 * close button finishes the screen. Provider 1 with a Dailymotion id whose player page never
 * answers keeps the message hidden at first. It shows the message only after virtual time passes
 * its two setup timeouts.
 */
package aplicacion

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerHomeActivityTest {

    private fun open(provider: Int, id: String?, url: String?): PlayerHomeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerHomeActivity::class.java)
            .putExtra("VIDEO_ID", id).putExtra("PROVEEDOR", provider).putExtra("VIDEO_URL_ALT", url).putExtra("TITULO", "Sierra Nevada")
        return Robolectric.buildActivity(PlayerHomeActivity::class.java, intent).setup().get()
    }

    @Test
    fun aWebcamStreamPlaysInTheScreen() {
        val activity = open(3, "", "https://cams.example/sierra.m3u8")
        assertEquals("Sierra Nevada", activity.findViewById<TextView>(R.id.player_title).text.toString())
        // The VideoView is expected as the container's second child; the cast fails if another
        // view is there.
        val video = (activity.findViewById<FrameLayout>(R.id.player_container).getChildAt(1)) as VideoView
        // Robolectric's VideoView shadow records the URI it was given, so the stream is checked
        // without any playback.
        assertEquals("https://cams.example/sierra.m3u8", shadowOf(video).videoURIString)
        activity.findViewById<View>(R.id.player_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDailymotionVideoWhosePlayerPageNeverAnswersShowsTheError() {
        val activity = open(1, "x81stub", null)
        val message = activity.findViewById<View>(R.id.player_message)
        // The error message starts hidden, before any timeout has run.
        assertEquals(View.GONE, message.visibility)
        // Two setup attempts of 12 s each time out before the failure is reported
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        assertEquals(View.VISIBLE, message.visibility)
    }
}
