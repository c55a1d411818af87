/*
 * Checks how the ExternalUrlChecker singleton classifies URLs: which hosts count as the app's own,
 * which own URLs are deep links, and which are feedback pages. A mailto address ending in an own
 * domain still counts as external, so the check depends on more than the text after the last '@'
 * or dot.
 */
package app.urls

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExternalUrlCheckerTest {

    @Test
    fun onlyTheAppsOwnSitesStayInsideTheApp() {
        val checker = ExternalUrlChecker.getInstance()
        assertTrue(checker.isInternalUrl("https://www.forecast-portal.example/peticiones/faq_widget.php?lang=es"))
        assertTrue(checker.isInternalUrl("https://www.forecast.example/news"))
        assertFalse(checker.isInternalUrl("https://www.adtech-partner.example/page"))
        assertFalse(checker.isInternalUrl("mailto:someone@forecast.example"))
        assertTrue(checker.isDeepLink("https://www.forecast.example/apps/download"))
        // The portal's root is internal but not a deep link, so the internal and deep-link checks
        // are independent of each other.
        assertFalse(checker.isDeepLink("https://www.forecast-portal.example/"))
        assertTrue(checker.isFeedbackUrl("https://www.forecast.example/app/feedback/"))
        assertFalse(checker.isFeedbackUrl("https://www.adtech-partner.example/feedback"))
    }
}
