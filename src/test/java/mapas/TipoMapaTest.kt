/*
 * Checks TipoMapa.fromType, which turns a viewer layer key into a map type: each of the four known
 * keys picks its own entry, and an unknown key or null falls back to LLUVIA_NIEVE.
 */
package mapas

import org.junit.Assert.assertEquals
import org.junit.Test

class TipoMapaTest {

    @Test
    fun theViewerLayerKeyPicksTheMapTypeAndAnythingElseIsTheMapsDefault() {
        assertEquals(TipoMapa.RADAR, TipoMapa.fromType("radar"))
        assertEquals(TipoMapa.SATELITE, TipoMapa.fromType("satelite"))
        assertEquals(TipoMapa.RGB, TipoMapa.fromType("rgb"))
        assertEquals(TipoMapa.GRAMINEAS, TipoMapa.fromType("grass"))
        assertEquals(TipoMapa.LLUVIA_NIEVE, TipoMapa.fromType("unknown"))
        assertEquals(TipoMapa.LLUVIA_NIEVE, TipoMapa.fromType(null))
    }
}
