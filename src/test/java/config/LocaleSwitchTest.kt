/*
 * Sets the country and the language in the preference store and checks what wrapContext returns.
 * Both the wrapped context and the JVM default locale must pair the chosen language with the
 * current country's region, here it and ES.
 */
package config

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleSwitchTest {

    /** A language chosen in the settings is the language of every screen's context, in the current country. */
    @Test
    fun aLanguageSwitchChangesTheAppsLanguage() {
        val app = RuntimeEnvironment.getApplication()
        val store = PreferenciasStore.getInstance(app)
        PaisesControlador.getInstance(app).updateCountry(18)
        store.setIdiomaId("it")
        val context = LocaleManager2.getInstance().wrapContext(app, store)
        assertEquals(Locale("it", "ES"), context.resources.configuration.locales[0])
        assertEquals(Locale("it", "ES"), Locale.getDefault())
    }
}
