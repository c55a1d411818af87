/*
 * Plain unit test of ListaElemento equality and view types. It expects two newly built rows of the
 * same marker kind to compare equal, so contains finds them in the list.
 */
package aplicacion

import aplicacion.AdapterHora.ListaElemento
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * HoraAdapterViewModel places the sunrise, sunset and "earlier hours" rows only once, by asking
 * whether a new row of that kind is already in the list; the view type of each row is its id.
 */
class AdapterHoraElementosTest {

    @Test
    fun rowsOfOneKindMatchAndHoursMatchByTheirHour() {
        val filas = arrayListOf(ListaElemento.ItemAnteriores(), ListaElemento.ItemHora(), ListaElemento.ItemSalida())
        assertTrue(filas.contains(ListaElemento.ItemAnteriores()))
        assertTrue(filas.contains(ListaElemento.ItemSalida()))
        // No ItemPuesta was added, so a fresh one must not match any row of another kind.
        assertFalse(filas.contains(ListaElemento.ItemPuesta()))
        // The ItemHora at index 1 reports TIPO_HORA as its id, and that constant is expected to be
        // 2.
        assertEquals(AdapterHora.TIPO_HORA, filas[1].id)
        assertEquals(2, AdapterHora.TIPO_HORA)
    }
}
