/*
 * Tests the preference store. The first test writes through one store and reads everything back
 * through a second store built on the same context, so the values must come from storage and not
 * from the first store's memory. The second test clears the stored units, switches country twice,
 * and checks that the domain and both units follow each switch.
 */
package config

import localidad.MeteoID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenciasStoreTest {

    @Test
    fun settingsWrittenAreReadBackByAStoreCreatedAgain() {
        val context = RuntimeEnvironment.getApplication()
        val store = PreferenciasStore(context)
        // The starting count is taken from the store instead of being assumed to be zero, and the
        // two registraAcceso calls must add exactly two to it.
        val visitas = store.getNumVisitas()
        store.setIdiomaId("nb")
        store.setLocalidadActual(MeteoID("28-079-ab"))
        store.setGeocoderAddress("Calle Mayor 1, Madrid")
        store.setFeedbackTime(1234L)
        store.registraAcceso()
        store.registraAcceso()

        val again = PreferenciasStore(context)

        assertEquals("nb", again.language)
        // Setting a language explicitly must turn automatic language off.
        assertFalse(again.isIdiomaAutomatico())
        assertEquals("28-079-ab", again.getLocalidadActual().uid)
        assertEquals("Calle Mayor 1, Madrid", again.geocoderAddress)
        assertEquals(1234L, again.getFeedbackTime())
        assertEquals(visitas + 2, again.getNumVisitas())
    }

    @Test
    fun theCurrentCountryDrivesTheDomainAndTheUnits() {
        val context = RuntimeEnvironment.getApplication()
        val paises = PaisesControlador.getInstance(context)
        val store = PreferenciasStore.getInstance(context)
        // units the user has not chosen follow the country
        runBlocking {
            // Run with runBlocking so the edit has finished before the country changes.
            PreferenciasStore.dataStore.edit {
                it.remove(intPreferencesKey("unidadTemperatura"))
                it.remove(intPreferencesKey("unidadViento"))
            }
        }

        // Country 58 must give the f temperature unit and i wind unit, and country 18 then gives c
        // and h. So the units follow every switch, not only the first.
        paises.updateCountry(58)
        assertEquals("https://us.sample-forecast.example", paises.getPaisActual().domainUrl)
        assertEquals(PaisesControlador.Temperatura.f.value, store.unidadTemperatura)
        assertEquals(PaisesControlador.Viento.i.value, store.unidadViento)

        paises.updateCountry(18)
        assertEquals("https://es.sample-forecast.example", paises.getPaisActual().domainUrl)
        assertEquals(PaisesControlador.Temperatura.c.value, store.unidadTemperatura)
        assertEquals(PaisesControlador.Viento.h.value, store.unidadViento)
    }
}
