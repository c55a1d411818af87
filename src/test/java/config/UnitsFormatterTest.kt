/*
 * Tests that UnitsFormatter shows values in the stored units with no decimals: 36.4 shows as 36
 * km/h and 20.4 as 20°C.
 */
package config

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// km/h and Celsius (unit 0), with the forecast_units_popups.xml unit patterns.
@RunWith(RobolectricTestRunner::class)
class UnitsFormatterTest {
    @Test
    fun formatsWindAndTemperatureWithTheirUnits() {
        val app = RuntimeEnvironment.getApplication()
        // Both units are set on the shared instance before the formatter is built, so the expected
        // strings do not depend on earlier values.
        PreferenciasStore.getInstance(app).setUnidadViento(0)
        PreferenciasStore.getInstance(app).setUnidadTemperatura(0)
        val formatter = UnitsFormatter(app)
        assertEquals("36 km/h", formatter.formatWindSpeed(36.4))
        assertEquals("20°C", formatter.formatTemperatureWithScale(20.4))
    }
}
