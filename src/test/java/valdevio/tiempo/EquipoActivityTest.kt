/*
 * Checks the team screen. With the country set, EquipoActivity loads the news and lists each
 * writer once after a header row. Clicking a writer opens RedactorActivity with that writer and a
 * flag saying it was opened from the team list.
 */
package valdevio.tiempo

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import aplicacion.RedactorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import run.Host
import run.StandInApi
import welraRen.RedactorRObject

@RunWith(RobolectricTestRunner::class)
class EquipoActivityTest {

    @Before
    fun host() = Host.start()

    /** The team list shows the writers of the served news once each; a writer opens their page. */
    @Test
    fun theTeamListsTheNewsWriters() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        val activity = Robolectric.buildActivity(EquipoActivity::class.java, Intent(app, EquipoActivity::class.java)).setup().get()
        api.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // the header and the one writer of the served news
        assertEquals(2, recycler.adapter!!.itemCount)
        // Position 1 skips the header. findViewHolderForAdapterPosition only returns a holder for
        // a row that is laid out, hence the settle first.
        val row = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Redacción", row.findViewById<TextView>(R.id.nombre_redactor).text.toString())
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RedactorActivity::class.java.name, started.component!!.className)
        // The writer travels in the intent as a Serializable RedactorRObject, so the started
        // screen gets its name.
        assertEquals("Redacción", (started.getSerializableExtra("redactor") as RedactorRObject).nombre)
        assertTrue(started.getBooleanExtra("viene_de_equipo", false))
    }
}
