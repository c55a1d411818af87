package widgets

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetMasterTest {

    @Test
    fun cellsPickTheSizeKeyAndLayoutOfTheResizableWidget() {
        val master = WidgetMaster()
        assertEquals("2x1_3x1", master.dimensionKey(3, 1))
        assertEquals("5x4", master.dimensionKey(7, 6))
        assertEquals("1xn", master.dimensionKey(1, 3))
        assertEquals(R.layout.widget_blur_2x1, master.layoutForDimension(Pair(3, 1)))
        assertEquals(valdevio.tiempo.R.layout.widget_blur_5x2, master.layoutForDimension(Pair(6, 2)))
        assertEquals(R.layout.widget_blur_min, master.layoutForDimension(Pair(1, 2)))
    }
}
