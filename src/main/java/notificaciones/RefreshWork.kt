package notificaciones

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import aplicacion.AppMaintenance
import config.LocaleManager2
import config.PreferenciasStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import app.location.LiveLocationRequester
import app.location.SyncCallback
import widgets.CatalogoWidgets
import widgets.NewsImageCache
import widgets.WidgetUpdateCallback
import widgets.WidgetsProvider

class RefreshWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val context: Context
    private var latch: CountDownLatch? = null

    init {
        this.context = context
    }

    override fun doWork(): Result {
        val preferencias = PreferenciasStore.getInstance(context)
        val localizedContext = LocaleManager2.getInstance().wrapContext(context, preferencias)

        var latches = 0

        // The news image is only loaded when a news widget is placed.
        val widgetsCatalog = CatalogoWidgets.getInstance(context)
        val needsNewsCount = widgetsCatalog.hasNewsWidget()
        // Each optional task adds one slot, so the latch holds 0, 1 or 2.
        latches = latches + (if (needsNewsCount) 1 else 0)

        val needsLocationSaleCount = preferencias.isVisitaMapa2()
        latches = latches + (if (needsLocationSaleCount) 1 else 0)

        // With no tasks the count is 0, and await returns at once.
        latch = CountDownLatch(latches)

        if (needsNewsCount) {
            //
            // IMAGEN NOTICIA
            //
            // siempre actualizamos la noticia
            val widgetController = NewsImageCache.getInstance()
            // A null cache means loadImage is not called, so its slot is never counted down and
            // the wait runs the full 15 seconds.
            widgetController?.loadImage(
                localizedContext,
                object : WidgetUpdateCallback {
                    override fun onWidgetUpdated() {
                        latch!!.countDown()
                    }
                })
        }

        //
        // venta por ubicación
        //
        // si estamos en la visita en función del mapa, actualizamos la búsqueda de ubicación
        if (needsLocationSaleCount) {
            val requester = LiveLocationRequester(localizedContext)
            requester.requestLiveLocation(object : SyncCallback {
                override fun onComplete() {
                    latch!!.countDown()
                }
            })
        }

        // poner un timeout en la espera...
        try {
            // The wait is capped at 15 seconds. An interrupt is swallowed, and widgets are
            // refreshed either way.
            latch!!.await(15, TimeUnit.SECONDS)
        } catch (ignored: InterruptedException) {
        }

        //
        // WIDGETS
        //
        val widgetProvider = WidgetsProvider(localizedContext)
        // This runs after the wait so that widgets can pick up the news image and location already
        // fetched.
        widgetProvider.updateAllWidgets()

        //
        // pide actualizar los archivos necesarios
        //
        val maintenance = AppMaintenance(localizedContext)
        maintenance.refresh()

        return Result.success()
    }

    override fun onStopped() {
    }
}
