package widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import aplicacion.TiempoActivity
import aplicacion.WidgetConfiguracionNoticiasActivity
import kotlinx.coroutines.Dispatchers
import localidad.MeteoID
import notificaciones.RefreshWork
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import run.Host
import run.StandInApi
import valdevio.tiempo.R
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WidgetNoticiasTest {

    @Before
    fun host() = Host.start()

    /** What WorkManager hands a worker it starts (androidx.work.testing is not on the class path). */
    private fun params(): WorkerParameters {
        // Every executor runs its task at once on the calling thread, so the worker needs no pool
        // or looper of its own.
        val direct = Executor { it.run() }
        // A random id, empty input data and no tags: the worker runs with no arguments.
        return WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            direct, Dispatchers.Default, WorkManagerTaskExecutor(direct),
            object : WorkerFactory() {
                // The factory returns null for every class name, because the worker here is always
                // constructed directly.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
            },
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })
    }

    /**
     * The news widget, placed and configured for a category, shows the served news with its photo
     * once the refresh has fetched it; a tap opens that news in the app, "ver más" the news list.
     */
    @Test
    fun theNewsWidgetShowsTheServedNewsAndOpensIt() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // placing it registers it (all categories) and schedules the periodic refresh
        val id = widgets.createWidget(WidgetNoticias::class.java, R.layout.widget_noticias)
        widgets.addBoundWidget(id, AppWidgetProviderInfo().apply { provider = ComponentName(app, WidgetNoticias::class.java) })
        val configure = Intent(app, WidgetConfiguracionNoticiasActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // The activity learns its widget from EXTRA_APPWIDGET_ID. A reopened configuration passes
        // the id as widgetId instead, as the second test shows.
        val activity = Robolectric.buildActivity(WidgetConfiguracionNoticiasActivity::class.java, configure).setup().get()
        api.settle()
        // a new widget's row names the category that applies, all news; the list opens from it
        assertEquals("Todas", activity.findViewById<TextView>(R.id.category_label).text.toString())
        // the category of the served latest news ("Actualidad"), the one the refresh keeps
        activity.findViewById<View>(R.id.widget_category).performClick()
        val categories = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Row 1 is picked here. The other tests save row 2 for Previsión and row 3 for
        // Divulgación, so row numbers match the list's order.
        categories.performItemClick(categories, 1, 1)
        api.settle(1_000)
        // returnbtn is the OK step, and it must finish with RESULT_OK for the placed widget to be
        // kept.
        activity.findViewById<View>(R.id.returnbtn).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        api.settle()
        // the periodic refresh, as WorkManager runs it (off the main thread), fetches the latest
        // news and its photo from the stand-in and draws the widget from them
        val refresh = thread { RefreshWork(app, params()).doWork() }
        // Instead of joining the thread, the main thread keeps calling settle in 200 ms steps
        // until doWork has returned.
        while (refresh.isAlive) api.settle(200)
        val view = widgets.getViewFor(id)
        assertEquals("Llegan las primeras nevadas a la montaña", view.findViewById<TextView>(R.id.titular).text.toString())
        // the served photo (stubs/api-server/data/img/noticia.png, 16 × 9)
        assertEquals(16, (view.findViewById<ImageView>(R.id.imagen).drawable as BitmapDrawable).bitmap.width)
        view.findViewById<View>(R.id.widgetContainer).performClick()
        val news = shadowOf(app).nextStartedActivity
        assertEquals(TiempoActivity::class.java.name, news.component!!.className)
        // Tapping the headline starts TiempoActivity with this widget's id in the int extra
        // noticias.
        assertEquals(id, news.getIntExtra("noticias", 0))
        view.findViewById<View>(R.id.verMas).performClick()
        // The default given is 1, so only an explicit noticias_direct of 0 passes: "ver más" must
        // set it, not leave it out.
        assertEquals(0, shadowOf(app).nextStartedActivity.getIntExtra("noticias_direct", 1))
    }

    /** Reopened on a news widget saved for a category, the configuration names that category and OK keeps it. */
    @Test
    fun theReopenedConfigurationKeepsTheSavedCategory() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetNoticias::class.java, R.layout.widget_noticias)
        // saved for "Previsión" (the list's row 2), as OK on the configuration stores it
        CatalogoWidgets.getInstance(app).addWidget(app, WidgetConfig(id, MeteoID("0-0"), WidgetTipo.NOTICIAS.id, 2, 0, 0, false))
        val reopen = Intent(app, WidgetConfiguracionNoticiasActivity::class.java).putExtra("widgetId", id)
        val activity = Robolectric.buildActivity(WidgetConfiguracionNoticiasActivity::class.java, reopen).setup().get()
        api.settle()
        assertEquals("Previsión", activity.findViewById<TextView>(R.id.category_label).text.toString())
        activity.findViewById<View>(R.id.returnbtn).performClick()
        // The saved value is still 2 after OK, so the reopened screen kept Previsión instead of
        // falling back to Todas, which a new widget shows.
        assertEquals(2, CatalogoWidgets.getInstance(app).getWidget(id)!!.padding)
    }

    /** A news widget whose news photo the server does not have (404) still shows the news' headline. */
    @Test
    fun theNewsWidgetShowsTheHeadlineWithoutItsPhoto() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetNoticias::class.java, R.layout.widget_noticias)
        widgets.addBoundWidget(id, AppWidgetProviderInfo().apply { provider = ComponentName(app, WidgetNoticias::class.java) })
        // "Divulgación" (row 3): its only served news has a photo that answers 404
        CatalogoWidgets.getInstance(app).addWidget(app, WidgetConfig(id, MeteoID("0-0"), WidgetTipo.NOTICIAS.id, 3, 0, 0, false))
        // No configuration screen runs: the refresh starts straight away on the saved entry, with
        // the same thread-and-settle loop as the first test.
        val refresh = thread { RefreshWork(app, params()).doWork() }
        while (refresh.isAlive) api.settle(200)
        api.settle(1_000)
        // Only the headline is checked: a photo request answered with 404 must not stop the rest
        // of the widget from being drawn.
        assertEquals("Qué es la calima y por qué tiñe el cielo", widgets.getViewFor(id).findViewById<TextView>(R.id.titular).text.toString())
    }
}
