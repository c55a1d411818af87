/*
 * Checks two app-side lookups under Robolectric. ThemePalette maps a temperature level to a named
 * swatch with a theme and a colour resource. LogrosDBStore saves progress per achievement as JSON
 * and reads it back synchronously. Both tests build their objects from the Robolectric application
 * context.
 */
package temas

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemePaletteTest {

    @Test
    fun temperaturesPickTheirSwatchAndTheThemeStyleOfTheColor() {
        val context = RuntimeEnvironment.getApplication()
        val cold = ThemePalette(context, ThemeColor.COLD)
        // Minus 7 falls into the swatch named "-5 °C", while 0 and 40 each have a swatch named
        // after them.
        assertEquals("-5 °C", cold.getEntryForLevel(-7).name)
        assertEquals("0 °C", cold.getEntryForLevel(0).name)
        assertEquals("40 °C", cold.getEntryForLevel(40).name)
        // A level of -2000, far below any temperature, still yields a swatch (the one named "Día")
        // rather than failing.
        assertEquals("Día", cold.getEntryForLevel(-2000).name)
        assertEquals(2132017170, cold.getEntryForLevel(0).theme)
        assertEquals(2131100530, cold.getEntryForLevel(0).colorRes)
        // Colours without a palette of their own use the original one.
        assertEquals(2132017169, ThemePalette(context, ThemeColor.ORIGINAL).getEntryForLevel(12).theme)
        assertEquals(ThemeColor.METEOREDPREMIUM, ThemeColor.getEnum(42))
    }

    @Test
    fun achievementProgressIsStoredPerAchievement() {
        val context = RuntimeEnvironment.getApplication()
        val store = LogrosDBStore(context)
        // Nothing has been saved for achievement 3 yet, so the synchronous read gives null.
        assertNull(store.getFromDataStoreSinc(context, 3))
        val datos = LogrosDBStore.DatosLogro()
        datos.logroID = 3
        datos.objetivo = 5
        datos.progreso = 5
        datos.conseguido = 1700000000000L
        // runBlocking waits for the suspend save, so the read below sees the stored progress.
        runBlocking { store.savetoDataStore(context, datos) }
        val json = JSONObject(store.getFromDataStoreSinc(context, 3)!!)
        assertEquals(5, json.getInt("progreso"))
        assertEquals(1700000000000L, json.getLong("conseguido"))
    }
}
