package aplicacion

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import run.Host
import run.StandInApi
import valdevio.tiempo.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NoticiasActivityTest {

    @Before
    fun host() = Host.start()

    /** The news screen as the locality page's links card opens it, with the served first page. */
    private fun news(api: StandInApi): NoticiasActivity {
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        val activity = Robolectric.buildActivity(NoticiasActivity::class.java, Intent(app, NoticiasActivity::class.java)).setup().get()
        api.settle(2_000)
        return activity
    }

    private fun views(activity: NoticiasActivity) = LocalityPage.views(activity.window.decorView)
    /**
     * Titles come in view-tree order. Hidden title views are left out, so a category with no news
     * yields an empty list.
     */
    private fun titles(activity: NoticiasActivity) = views(activity).filter { it.id == R.id.title && it.isShown }.map { (it as TextView).text.toString() }
    /**
     * first throws NoSuchElementException if no chip carries that exact text.
     */
    private fun chip(activity: NoticiasActivity, name: String) = views(activity).filterIsInstance<Chip>().first { it.text == name }

    /** The drawer's news entry opens the list of the served news; a category's chip shows that category's news. */
    @Test
    fun theDrawersNewsShowTheServedNewsAndACategory() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        api.save("1-313")
        config.PaisesControlador.getInstance(app).updateCountry(18)
        val main = Robolectric.buildActivity(TiempoActivity::class.java,
            Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")).setup().get()
        api.settle(1_000)
        MenuNavegador.onNoticiasClick(main.tiempoFragment!!.childFragmentManager.findFragmentById(R.id.menuNavegador) as MenuNavegador, null, null)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(NoticiasActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(NoticiasActivity::class.java, started).setup().get()
        api.settle(2_000)
        // The chips must appear in exactly this order, one per served category.
        assertEquals(listOf("Portada", "Actualidad", "Previsión", "Divulgación", "Clima"), views(activity).filterIsInstance<Chip>().map { it.text.toString() })
        assertEquals("Llegan las primeras nevadas a la montaña", titles(activity)[0])
        chip(activity, "Previsión").performClick()
        api.settle(2_000)
        // The toolbar title follows the category chosen by its chip.
        assertEquals("Previsión", activity.findViewById<Toolbar>(R.id.toolbar_list).title)
        assertEquals(listOf("Un anticiclón deja días estables y soleados", "Así cambiarán las temperaturas esta semana"), titles(activity))
    }

    /** A news item opens its article, which loads the article's page with the app's request header. */
    @Test
    fun aNewsItemOpensItsArticle() = StandInApi().use { api ->
        val activity = news(api)
        // generateSequence climbs from the title through its parents and stops at null. The click
        // goes to the first view in that chain whose tag is an Int, the title itself included.
        views(activity).first { it.id == R.id.title && (it as TextView).text == "Un anticiclón deja días estables y soleados" }.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.tag is Int } }.performClick()
        val started = shadowOf(activity).nextStartedActivity
        // The article's number travels as the ID extra; 0 is what getIntExtra gives when the extra
        // is missing.
        assertEquals(1002, started.getIntExtra("ID", 0))
        val articulo = Robolectric.buildActivity(ArticuloActivity::class.java, started).setup().get()
        api.settle(500)
        val page = shadowOf(LocalityPage.views(articulo.window.decorView).filterIsInstance<WebView>().first())
        // The article loads with utm_source=app added to its address.
        assertEquals("https://www.forecast.example/noticias/1002/?utm_source=app", page.lastLoadedUrl)
        // The header sent under the name "obvavia" must match this whole string, so a change in
        // any part of it fails the test.
        assertEquals("Android 35;751/8.8.2/pro/valdevio.tiempo(adoff)", page.lastAdditionalHttpHeaders["obvavia"])
    }

    /** The author line of the leading news opens the author's page, which loads the author's address. */
    @Test
    fun theAuthorOpensTheirPage() = StandInApi().use { api ->
        val activity = news(api)
        // The first redacTV in the tree is the author line of the leading news item.
        views(activity).first { it.id == R.id.redacTV }.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RedactorActivity::class.java.name, started.component!!.className)
        val redactor = Robolectric.buildActivity(RedactorActivity::class.java, started).setup().get()
        api.settle(500)
        val page = shadowOf(LocalityPage.views(redactor.window.decorView).filterIsInstance<WebView>().first())
        assertEquals("https://www.forecast.example/autores/redaccion/", page.lastLoadedUrl)
    }

    /** A category with no news shows the empty state instead of the list. */
    @Test
    fun aCategoryWithNoNewsShowsTheEmptyState() = StandInApi().use { api ->
        val activity = news(api)
        chip(activity, "Clima").performClick()
        api.settle(2_000)
        // An empty category leaves no shown titles, while both the empty text and its group are
        // visible.
        assertEquals(emptyList<String>(), titles(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_text).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_group).visibility)
    }
}
