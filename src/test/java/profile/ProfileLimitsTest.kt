/*
 * Checks Profile.canShowAlerts, which decides from the stored dismissal count and the time of the
 * last dismissal whether a warning may be shown again, using the app's default limits.
 */
package profile

import config.PreferenciasStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import run.Host

@RunWith(RobolectricTestRunner::class)
class ProfileLimitsTest {

    /**
     * With the app's defaults (courtesy 24 h, factor 24 h, maximum 168 h), a warning may show again
     * once the hours since the last one exceed the number shown times the factor; at the maximum
     * the count starts again from one.
     */
    @Test
    fun warningsWaitTheirFactorAndTheCountRestartsAtTheMaximum() {
        Host.start()
        val app = RuntimeEnvironment.getApplication()
        // The install time is set 48 h back, past the 24 h courtesy period, so the wait after the
        // first install does not hold the warnings back.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
            System.currentTimeMillis() - 48 * 3_600_000L
        val store = PreferenciasStore.getInstance(app)
        store.setDateLastDiscardAlerta(System.currentTimeMillis() - 30 * 3_600_000L)
        store.setCountDiscardAlerta(7)
        val profile = Profile(app)
        // 7 shown: 7 * 24 = 168 h, the maximum; 30 h is not enough, and the count restarts
        assertFalse(profile.canShowAlerts())
        // 1 shown: 24 h, and 30 h have passed
        assertTrue(profile.canShowAlerts())
    }
}
