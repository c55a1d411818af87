/*
 * Drives the app's main screen under Robolectric to the page of one saved locality and gives
 * access to that page's cards. The constructor first fixes the country, language and units. It
 * then launches TiempoActivity, lets the StandInApi settle, swipes the pager and keeps the
 * locality list that is shown. card scrolls that list one position at a time until a holder of the
 * wanted class is bound. tap clicks a view and returns the intent Robolectric recorded as started.
 * The companion walks view trees depth-first, and the other tests reuse it to find views and shown
 * texts.
 */
package aplicacion

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import localidad.CatalogoLocalidades
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import run.StandInApi

/**
 * The main screen swiped to a saved locality's page, as a user reaches it; [tap] taps a card of
 * the page and gives the intent the card started.
 */
class LocalityPage(private val api: StandInApi, uid: String) {
    val activity: TiempoActivity
    private val list: RecyclerView

    init {
        val app = RuntimeEnvironment.getApplication()
        // Spain, in Spanish, with its units
        config.PaisesControlador.getInstance(app).updateCountry(18)
        val store = config.PreferenciasStore.getInstance(app)
        // Fixed language and units keep the formatted texts the tests assert independent of
        // whatever the store held before.
        store.setIdiomaId("es")
        store.setUnidadTemperatura(0)
        store.setUnidadViento(0)
        activity = Robolectric.buildActivity(TiempoActivity::class.java,
            Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")).setup().get()
        api.settle()
        // page 0 is the home feed, then one page per saved locality
        val page = 1 + CatalogoLocalidades.getInstance(app).localidades.indexOfFirst { it.meteoID.id == uid }
        // Passing false jumps straight to the page without a smooth scroll, so only the following
        // settle is needed before the page's views exist.
        activity.tiempoFragment!!.getBinding()!!.viewPager!!.setCurrentItem(page, false)
        api.settle(1_000)
        // isShown leaves out the neighbouring pages the pager keeps built but off screen. first
        // throws if no shown list has an AdapterLocalidad.
        list = views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is AdapterLocalidad && it.isShown }
    }

    /** The card of this kind, scrolled into view. */
    fun <T : RecyclerView.ViewHolder> card(kind: Class<T>): T {
        // RecyclerView binds holders only near the viewport, so each position is scrolled to and
        // settled before findViewHolderForAdapterPosition can return it. The loop stops at the
        // first holder of the wanted class.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            api.settle(200)
            val holder = list.findViewHolderForAdapterPosition(i)
            if (kind.isInstance(holder)) return kind.cast(holder)!!
        }
        error("no ${kind.simpleName} on the page")
    }

    fun tap(view: View): Intent {
        view.performClick()
        api.settle(1_000)
        // nextStartedActivity takes the latest intent Robolectric recorded for this activity; it
        // is null if the click started nothing.
        return shadowOf(activity).nextStartedActivity
    }

    companion object {
        /**
         * Pre-order walk: the root comes before its children, and children come in child-index
         * order.
         */
        fun views(root: View): List<View> =
            listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

        /**
         * Only shown TextViews are read, so text in hidden or gone views never appears in the
         * result.
         */
        fun texts(root: View): List<String> =
            views(root).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }
    }
}
