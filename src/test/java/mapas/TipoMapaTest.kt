package mapas

import org.junit.Assert.assertEquals
import org.junit.Test

class TipoMapaTest {

    @Test
    fun theViewerLayerNameOrNumberPicksTheMapTypeAndAnythingElseIsTheMapsDefault() {
        assertEquals(TipoMapa.RADAR, TipoMapa.fromString("radar"))
        assertEquals(TipoMapa.WARNINGS, TipoMapa.fromString("777"))
        assertEquals(TipoMapa.VIENTO, TipoMapa.fromString("viento"))
        assertEquals(TipoMapa.LLUVIA_NIEVE, TipoMapa.fromString("unknown"))
        assertEquals(TipoMapa.LLUVIA_NIEVE, TipoMapa.fromString(null))
    }
}
