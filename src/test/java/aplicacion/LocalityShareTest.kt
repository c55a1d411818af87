/*
 * Checks the share card of a locality page from end to end. An activity that answers
 * ACTION_CHOOSER is registered in Robolectric's package manager, and then the card's share icon is
 * tapped. The tap must start a chooser wrapping an ACTION_SEND. That send's stream URI must go
 * through the app's FileProvider authority to a non-empty image in the cache's images folder, with
 * read permission granted.
 */
package aplicacion

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import run.Host
import run.StandInApi
import java.io.File

/**
 * NATIVE graphics mode makes Robolectric really draw views, so the image written to the cache has
 * content and a non-zero length.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LocalityShareTest {

    @Before
    fun host() = Host.start()

    /** The share card of a locality's page draws the forecast image into the cache and shares it through the FileProvider. */
    @Test
    fun theShareCardSharesTheForecastImage() = StandInApi().use { api ->
        api.save("1-313")
        val page = LocalityPage(api, "1-313")
        // the device's share sheet
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        val packages = shadowOf(page.activity.packageManager)
        // Registers the chooser component with a DEFAULT-category filter for ACTION_CHOOSER, so
        // the share intent has something on the test device to resolve to.
        packages.addActivityIfNotPresent(chooser)
        packages.addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val intent = page.tap(page.card(AdapterLocalidad.ViewHolderShare::class.java).binding.shareIcon)
        assertEquals(Intent.ACTION_CHOOSER, intent.action)
        val send = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("valdevio.tiempo.fileprovider", image.authority)
        // The file is rebuilt from the URI's last segment under cacheDir/images. The next
        // assertion then ties the URI path to that file name and requires the file to be
        // non-empty.
        val file = File(File(page.activity.cacheDir, "images"), image.lastPathSegment!!)
        assertTrue(image.toString(), image.path == "/images/${file.name}" && file.length() > 0)
        // The read-grant flag lets the app receiving the send open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
