/*
 * Checks Util.formatRelativeDate against the app's own string resources, with timestamps counted
 * back from the real clock.
 */
package utiles

import aplicacion.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * formatRelativeDate: ten hours or more earlier on the same day gives the fixed "today" text, and
 * the day before gives the fixed "yesterday" text.
 */
@RunWith(RobolectricTestRunner::class)
class UtilRelativeDateTest {

    @Test
    fun yesterdayAndLongAgoTodayGiveFixedTexts() {
        val res = RuntimeEnvironment.getApplication().resources
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        val dayMs = 24L * 60 * 60 * 1000
        assertEquals(res.getString(R.string.noticia_ayer), Util.formatRelativeDate(res, System.currentTimeMillis() - dayMs))
        val now = java.time.LocalDateTime.now()
        // Eleven hours back stays on the same day only from 11:00 on. Earlier in the day that
        // moment would fall on yesterday, so the today check is skipped.
        if (now.hour >= 11) {
            val earlier = System.currentTimeMillis() - 11L * 60 * 60 * 1000
            assertEquals(res.getString(R.string.sin_localidades_hoy), Util.formatRelativeDate(res, earlier))
        }
    }
}
