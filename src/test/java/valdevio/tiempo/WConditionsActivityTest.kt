/*
 * Checks the notification-conditions screen. The row list is laid out by hand so its rows exist as
 * CheckBox children. One row is ticked, and the rows are read back after a second layout. Pausing
 * the activity is the step that writes the choice into AjustesApp.
 */
package valdevio.tiempo

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import run.Host

@RunWith(RobolectricTestRunner::class)
class WConditionsActivityTest {

    @Before
    fun host() = Host.start()

    /** Ticking a condition also ticks the ones its group takes in, and leaving the screen saves them. */
    @Test
    fun aTickedConditionIsSavedWithItsGroup() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(WConditionsActivity::class.java, Intent(app, WConditionsActivity::class.java)).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerConditions)
        // A RecyclerView creates and binds its row views only during layout, and nothing lays it
        // out here. So it is measured and laid out at a fixed 1080×1920 before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("2 horas antes", screen.findViewById<TextView>(R.id.tiempo_wconditions).text.toString())
        (list.getChildAt(1) as CheckBox).performClick()
        // A second pass lets the list apply the changes caused by the click before the five rows
        // are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf(false, true, true, true, false), (0..4).map { (list.getChildAt(it) as CheckBox).isChecked })
        controller.pause()
        // The ticked rows 1, 2 and 3 are stored as 2, 3 and 4, one more than each row's position.
        // Nothing is stored until pause() runs.
        assertEquals(listOf(2, 3, 4), utiles.AjustesApp.getInstance(app).notificationSettings.selectedConditions)
    }
}
