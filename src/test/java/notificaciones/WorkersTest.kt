package notificaciones

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.obvavia.datoskit.pred.api.PredResponse
import config.PreferenciasStore
import kotlinx.coroutines.Dispatchers
import localidad.CatalogoLocalidades
import localidad.MeteoID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import aplicacion.TiempoActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import prediccion.ForecastCallback
import prediccion.ForecastController
import run.Host
import run.StandInApi
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executor

// A sandbox of its own: the preferences data store is opened once a process, and
// config.MeteoPreferencesTest needs to be the first to open it in its sandbox.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class WorkersTest {

    @Before
    fun host() = Host.start()

    /** What WorkManager hands a worker it starts (androidx.work.testing is not on the class path). */
    private fun params(input: Data = Data.EMPTY): WorkerParameters {
        val direct = Executor { it.run() }
        return WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            direct, Dispatchers.Default, WorkManagerTaskExecutor(direct),
            object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
            },
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })
    }

    private fun savedMadridWithForecast(api: StandInApi, uid: String = "1-313") {
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save(uid)
        // the channels are registered once a process; each test here is a new process
        NotificationChannels::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        NotificationChannels.getInstance(app)
        val madrid = CatalogoLocalidades.getInstance(app).getLocalidad(MeteoID(uid))!!
        ForecastController.getInstance(app).fetchForecast(app, madrid, object : ForecastCallback {
            override fun onResult(response: PredResponse?, updated: Boolean) {}
        })
        api.settle()
    }

    /** The periodic refresh posts the status-bar forecast (TBARRA, id 33) of the chosen locality. */
    @Test
    fun theRefreshPostsTheStatusBarForecast() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        savedMadridWithForecast(api)
        val prefs = PreferenciasStore.getInstance(app)
        prefs.setTBarraActivo(true)
        prefs.setTBarraMeteoId(MeteoID("1-313"))
        prefs.setPostUpdate(false)
        RefreshWork(app, params()).doWork()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(33)
        assertEquals("TBARRA", notification.channelId)
        assertEquals("Madrid", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT)!!.contains("°"))
        val open = shadowOf(notification.contentIntent).savedIntent
        assertTrue(open.getBooleanExtra("not_tbarra", false))
        assertEquals(MeteoID("1-313"), open.getSerializableExtra("meteo_id"))
        val mapa = notification.actions.map { shadowOf(it.actionIntent).savedIntent }
        assertTrue(mapa.any { it.getBooleanExtra("not_tbarra_mapa", false) })
    }

    /** The 30-min check posts the served warnings (ALERTAS, id 666), which the status-bar forecast then counts; dismissing it is recorded. */
    @Test
    fun theWarningCheckPostsTheServedWarningsAndADismissalIsRecorded() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        val zone = TimeZone.getDefault()
        // the notice is shown from the morning to the evening: noon where the test runs
        val noon = ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).hour)
        TimeZone.setDefault(TimeZone.getTimeZone(noon))
        try {
            savedMadridWithForecast(api)
            val prefs = PreferenciasStore.getInstance(app)
            prefs.setAvisosActivos(true)
            prefs.setAlertLastUpdate(0)
            prefs.setAlertLastDay(-1)
            var result: ListenableWorker.Result? = null
            val work = Thread { result = ForecastAlertsWork(app, params()).doWork() }.apply { start() }
            while (work.isAlive) api.settle(200)
            assertEquals(ListenableWorker.Result.success(), result)
            api.settle(1_000)
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(666)
            assertEquals("ALERTAS", notification.channelId)
            // the served warning: one, yellow, for Madrid
            assertEquals("Madrid", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TITLE)!!.startsWith("1 "))
            assertTrue(shadowOf(notification.contentIntent).savedIntent.getBooleanExtra("notificacion_alertas", false))
            // the status-bar forecast of the locality now counts its active warning
            prefs.setTBarraActivo(true)
            prefs.setTBarraMeteoId(MeteoID("1-313"))
            prefs.setPostUpdate(false)
            RefreshWork(app, params()).doWork()
            val tbarra = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(33)
            val count = app.resources.getQuantityString(valdevio.tiempo.R.plurals.notification_alertas, 1, 1)
            val line = tbarra.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
            assertTrue(line, line.endsWith(" · $count"))
            val before = prefs.getCountDiscardAlerta()
            notification.deleteIntent.send()
            api.settle(500)
            assertEquals(before + 1, prefs.getCountDiscardAlerta())
            // opened, the app counts the visit (after the licence check, which the stand-in refuses)
            val opens = prefs.getAperturasNotificacion()
            val open = shadowOf(notification.contentIntent).savedIntent
            Robolectric.buildActivity(TiempoActivity::class.java, open).setup().get().lanzaApp()
            assertEquals(opens + 1, prefs.getAperturasNotificacion())
            assertEquals(0, prefs.getCountDiscardAlerta())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** The next-hours notice (PROX_HORAS, id 6969) that the scheduler queued for a saved locality. */
    @Test
    fun theNextHoursNoticeIsPostedForItsLocality() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        savedMadridWithForecast(api)
        PreferenciasStore.getInstance(app).setAlertLastUpdate(0)
        // the input NotificationScheduler.scheduleNextHoursNotice gives the work: snow this morning in 1-313
        val input = Data.Builder().putInt("tipo", NoticeType.SNOW.ordinal).putInt("temp", 0)
            .putInt("prov", 1).putInt("num", 313).build()
        NextHoursWork(app, params(input)).doWork()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(6969)
        assertEquals("PROX_HORAS", notification.channelId)
        assertEquals("Madrid", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val open = shadowOf(notification.contentIntent).savedIntents.last()
        assertTrue(open.getBooleanExtra("aviso_wc", false))
        assertEquals(NoticeType.SNOW.value, open.getIntExtra("type", -1))
    }

    /** Dismissed, the next-hours notice is counted; opened later, the app resets that count, as for the warnings. */
    @Test
    fun openingTheNextHoursNoticeResetsItsDismissalCount() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        savedMadridWithForecast(api)
        val prefs = PreferenciasStore.getInstance(app)
        prefs.setAlertLastUpdate(0)
        val input = Data.Builder().putInt("tipo", NoticeType.SNOW.ordinal).putInt("temp", 0)
            .putInt("prov", 1).putInt("num", 313).build()
        NextHoursWork(app, params(input)).doWork()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(6969)
        notification.deleteIntent.send()
        api.settle(500)
        assertEquals(1, prefs.getCountDiscardProxHor())
        val open = shadowOf(notification.contentIntent).savedIntents.last()
        Robolectric.buildActivity(TiempoActivity::class.java, open).setup().get().lanzaApp()
        assertEquals(0, prefs.getCountDiscardProxHor())
    }

    /** The evening assistant (ASISTENTE, id 6868) tells of the storms in tomorrow's served hours of a notified locality. */
    @Test
    fun theAssistantNoticeTellsOfTomorrowsStorms() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        // Sevilla is served with storms in the afternoons
        savedMadridWithForecast(api, "1-4120")
        val catalogo = CatalogoLocalidades.getInstance(app)
        val sevilla = catalogo.prepareNotification(catalogo.getLocalidad(MeteoID("1-4120"))!!, app)
        // only Sevilla is notified for this run: the class's earlier cases leave Madrid saved with its forecast
        val others = catalogo.getNotifiedLocalidades().filter { it !== sevilla }
        others.forEach { it.notificar = false }
        val prefs = PreferenciasStore.getInstance(app)
        prefs.setAvisoAsistente(true)
        prefs.setAlertLastUpdate(0)
        assertEquals(ListenableWorker.Result.success(), AssistantWork(app, params()).doWork())
        others.forEach { it.notificar = true }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(6868)
        assertEquals("ASISTENTE", notification.channelId)
        assertEquals("Sevilla", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(text, text.startsWith(app.getString(R.string.alert_type_storms) + " · "))
        // a notice for tomorrow as a whole (the UV index's) says so
        assertEquals("mañana", NoticeHIT(MeteoID("1-4120"), 8).getTempText(app))
        val open = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(TiempoActivity::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra("aviso_ast", false))
        assertEquals(NoticeType.STORMS.value, open.getIntExtra("type", -1))
        // opened, the app counts the visit (after the licence check, which the stand-in refuses)
        val opens = prefs.getAperturasNotificacion()
        Robolectric.buildActivity(TiempoActivity::class.java, open).setup().get().lanzaApp()
        assertEquals(opens + 1, prefs.getAperturasNotificacion())
    }
}
