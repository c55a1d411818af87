/*
 * Builds and posts the ongoing weather notification on the "TBARRA" channel, under notification id
 * 33, for the location stored as meteoId. refresh() is the entry point. It sets reducedFormat from
 * how long ago alerts were last updated, loads the location's forecast and alert codes, and passes
 * them to showNotification. While the post-update preference is set, showNotification posts a
 * compact temperature notification, clears the flag and calls itself again five seconds later.
 * Otherwise it goes through showExtendedNotification, which builds the alert text and the action
 * PendingIntents, and then postNotification, which assembles and posts the notification.
 * requestCode is mutable state shared across calls, and cancelNotification removes whatever is
 * posted under id 33.
 */
package aplicacion

import textos.acciones.ActionStrings
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.DeadSystemException
import androidx.core.app.NotificationCompat
import com.obvavia.datoskit.util.storage.data.AlertCacheData
import com.obvavia.datoskit.util.storage.data.AlertCountData
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.UnitsFormatter
import app.constants.StringConstants
import alertas.AlertLocalityLists
import alertas.AlertSummary
import eventos.EventConfig
import localidad.CatalogoLocalidades
import localidad.LocalityForecast
import prediccion.HourForecast
import utiles.DateFormatter
import utiles.Util
import utiles.XiaomiHelper
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * A null context throws at construction because of the !! operator. Every later field and resource
 * lookup uses the locale-wrapped context rather than the one passed in.
 */
class AppMaintenance(context: Context?) {
    private val preferences = PreferenciasStore.getInstance(context!!)
    /**
     * The wrapper takes the preferences store, so preferences must be initialised before this
     * line.
     */
    private val context = LocaleManager2.getInstance().wrapContext(context!!, preferences)

    private val localities: CatalogoLocalidades = CatalogoLocalidades.getInstance(this.context)
    /**
     * Read once here, so a location chosen after this instance is created is not seen by it.
     */
    private val meteoId = preferences.getTBarraMeteoId()
    private val notificationStyler: XiaomiHelper = XiaomiHelper.getInstance(this.context)
    private val predictionFormatter = UnitsFormatter(this.context)

    /**
     * Each extended notification increments this four times, so every PendingIntent it creates
     * gets its own request code. Android treats intents that differ only in extras as equal, so
     * reused codes would make those actions collapse into one PendingIntent.
     */
    private var requestCode: Int = 0
    private var reducedFormat = false

    private var alertCountData: AlertCountData? = null
    private var alertCacheData: AlertCacheData? = null

    private var eventSettings = EventConfig.getInstance()

    /**
     * Resolves the forecast for the current day and hour, and quietly does nothing if either is
     * missing. It then picks the temperature drawable and builds the tap intent. Finally it takes
     * either the compact post-update path or the extended path.
     */
    private fun showNotification(name: String, code: Int, nameCode: Int, forecast: LocalityForecast, ctx: Context)
    {
        val sdk_version = Build.VERSION.SDK_INT

        // stop when the TBARRA channel has not been created
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? android.app.NotificationManager
        // Returns only when a manager exists and the channel is absent. A null manager lets the
        // method continue.
        if (notificationManager != null && notificationManager.getNotificationChannel("TBARRA") == null)
            return

        val resources: Resources = ctx.resources

        val today = forecast.currentDay
        val prediccion = if (today != null) forecast.findPredictionByDay(today) else null
        val currentTime = forecast.currentHour
        val hour = if (currentTime != null && prediccion != null) { prediccion.findHour(currentTime) } else null

        if (prediccion == null || hour==null)
            return

        val valorTemperatura = predictionFormatter.convertTemperature(hour.temperature)

        // The drawable name is clamped to the range -29 to 120. For example, -35 gives "minus_29",
        // 130 gives "120", 21 gives "21" and -5 gives "minus_5".
        val iconoName: String =
        if (valorTemperatura < -29) "minus_29"
        else if (valorTemperatura > 120) "120"
        else if (valorTemperatura >= 0) valorTemperatura.toString()
        else "minus_" + (valorTemperatura * (-1))

        val fecha:ZonedDateTime = ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
        fecha.format(DateFormatter.getInstance()!!.timeFormatter(ctx))

        // For -5 this looks up "temperatura_minus_5". getIdentifier returns 0 when no drawable has
        // that name.
        val icon_id = resources.getIdentifier("temperatura_$iconoName", "drawable", ctx.packageName)

        val intent = Intent(ctx, TiempoActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("not_tbarra", true)
        bundle.putSerializable("meteo_id", meteoId)
        bundle.putBoolean("formato_reducido", reducedFormat)
        intent.putExtras(bundle)

        // From R onward a new immutable PendingIntent replaces any earlier one. Below R the
        // existing one is kept and only its extras are updated.
        val pendingIntent: PendingIntent = if (sdk_version >= Build.VERSION_CODES.R) {
            PendingIntent.getActivity(ctx, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(ctx, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // The compact notification shows the current temperature followed by the day's minimum and
        // maximum.
        if (preferences.isPostUpdate()) {
            val builder = NotificationCompat.Builder(ctx, "TBARRA")

            val temperatureText = "${predictionFormatter.formatTemperatureText(hour.temperature)}    ${predictionFormatter.formatTemperatureText(prediccion.minTemp)} / ${predictionFormatter.formatTemperatureText(prediccion.maxTemp)}"

            builder.setContentTitle(temperatureText)
            builder.setContentText(hour.getDescription(resources)  + " - " + name)
            builder.setSmallIcon(2131232021)
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(false)
            builder.setOngoing(true)

            val notif =
                ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? android.app.NotificationManager
            if (notif != null) {
                var not = builder.build()
                if (notificationStyler.canUseXiaomiFeature())
                    not = notificationStyler.enableCustomizedIcon(not)
                notif.notify(33, not)
            }
            // The flag is cleared before the timer fires, so the rerun goes down the extended path
            // unless something sets the flag again in between.
            preferences.setPostUpdate(false)

            // The rerun happens on the Timer's thread. It re-reads the location name from
            // preferences but reuses the forecast and codes captured by the first call, and it
            // stops if the location no longer exists.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    val location = localities.getLocalidad(meteoId) ?: return
                    val name = location.getDisplayName(
                        preferences.isNotificationsEnabled(),
                        preferences.isLive(),
                        preferences.getLanguageCode())
                    showNotification(name, code, nameCode, forecast, ctx)
                }
            }, 5000)
        } else showExtendedNotification(ctx, resources, code, nameCode, icon_id, hour, pendingIntent, name)
    }

    /**
     * Entry point for updating the notification. It returns without posting if the feature is off,
     * the location is unknown or the location has no predictions.
     */
    fun refresh() {

        val fecha1Milis = System.currentTimeMillis()
        val fecha2Milis = preferences.getAlertLastUpdate()
        // Whole days since the last alert update. For example, 10.5 days of difference gives 10.
        val diffDias = TimeUnit.MILLISECONDS.toDays(fecha1Milis - fecha2Milis)

        // This is set before the early returns, so it changes even when nothing is posted. For
        // example, 10 days against a getDaysUpdate of 7 sets it only if the incentive flag is also
        // on.
        reducedFormat = diffDias > eventSettings.getDaysUpdate() && eventSettings.isIncentivoTbarra()

        if (!preferences.isTbarraActivo()) return
        val current = localities.getLocalidad(meteoId) ?: return

        val live = preferences.isNotificationsEnabled()
        val lite = preferences.isLive()
        val labelCountry = preferences.getLanguageCode()

        val lc = CatalogoLocalidades.getInstance(context).getLocalidadViewModel(current, context)
        if (lc.pred == null || lc.predictionCount == 0) return

        // Both the code and the name identifier feed the alert-data lookups in
        // showExtendedNotification, and a code of 0 or less skips alerts there.
        val code = AlertLocalityLists(context).intCodeOf(current)
        val name = AlertLocalityLists(context).intNameOf(current)

        showNotification(current.getDisplayName(live, lite, labelCountry), code, name, lc, context)
    }

    /**
     * Builds the text line and the four action intents, then delegates assembly and posting to
     * postNotification. Each intent uses CLEAR_TOP and SINGLE_TOP so an existing TiempoActivity is
     * reused instead of being stacked.
     */
    fun showExtendedNotification(miContexto: Context, recursos: Resources, map_code: Int, map_name: Int, icono_res: Int, hora: HourForecast, pendingIntent: PendingIntent, nombre: String) {

        // This is the default text, used when alerts are skipped or the alert data cannot be read.
        var texto = hora.getDescription(recursos) + " · " + predictionFormatter.formatTemperatureText(hora.temperature)

        val mBuilder = NotificationCompat.Builder(miContexto, "TBARRA")
        val paisesControlador = PaisesControlador.getInstance(miContexto)

        val bundle_noti_tbarra = Bundle()
        requestCode++
        bundle_noti_tbarra.putBoolean("not_tbarra_mapa", true)
        val intent_noti_tbarra = Intent(miContexto, TiempoActivity::class.java)
        intent_noti_tbarra.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent_noti_tbarra.putExtras(bundle_noti_tbarra)
        intent_noti_tbarra.action = ActionStrings.STR_ACTION_MAIN
        val pendingIntent_noti_tbarra = PendingIntent.getActivity(miContexto, requestCode, intent_noti_tbarra, PendingIntent.FLAG_MUTABLE)

        val bundle_mapears = Bundle()
        requestCode++
        bundle_mapears.putBoolean(StringConstants.notTbarraRadarFlag, true)
        val intent_mapears = Intent(miContexto, TiempoActivity::class.java)
        intent_mapears.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent_mapears.putExtras(bundle_mapears)
        intent_mapears.action = ActionStrings.STR_ACTION_MAIN
        val pendingIntent_mapears = PendingIntent.getActivity(miContexto, requestCode, intent_mapears, PendingIntent.FLAG_MUTABLE)

        val bundle_noti_noticias = Bundle()
        requestCode++
        bundle_noti_noticias.putBoolean("not_tbarra_noticias", true)
        val intent_noti_noticias = Intent(miContexto, TiempoActivity::class.java)
        intent_noti_noticias.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent_noti_noticias.putExtras(bundle_noti_noticias)
        intent_noti_noticias.action = ActionStrings.STR_ACTION_MAIN
        val pendingIntent_noti_noticias = PendingIntent.getActivity(miContexto, requestCode, intent_noti_noticias, PendingIntent.FLAG_MUTABLE)

        val bundle_noti_videos = Bundle()
        requestCode++
        bundle_noti_videos.putBoolean("not_tbarra_videos", true)
        val intent_noti_videos = Intent(miContexto, TiempoActivity::class.java)
        intent_noti_videos.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent_noti_videos.putExtras(bundle_noti_videos)
        intent_noti_videos.action = ActionStrings.STR_ACTION_MAIN
        val pendingIntent_noti_videos = PendingIntent.getActivity(miContexto, requestCode, intent_noti_videos, PendingIntent.FLAG_MUTABLE)

        // Alerts are considered only for a positive locality code in a country whose settings
        // enable alerts.
        if (map_code > 0 && paisesControlador.paisActual.alerts) {
            alertCountData = AlertCountData(context)
            alertCacheData = AlertCacheData(context)
            var jsonData = alertCountData!!.getFromDataStoreSync(context, map_name.toString(), map_code.toString())
            var cacheData = alertCacheData!!.getFromDataStoreSync(context, map_name.toString(), map_code.toString())
            // Cached data takes precedence over count data, and the second constructor argument
            // records which source was used.
            var alertSummary: AlertSummary? = if (cacheData != null) AlertSummary(cacheData.toString(), false) else if (jsonData != null) AlertSummary(jsonData.toString(), true) else null

            if (alertSummary != null){
                try {
                    val day = alertSummary.day
                    val count = alertSummary.count
                    val risk = alertSummary.risk
                    val expiration = alertSummary.expiration

                    // The alert text is appended only for same-day alerts with a positive count
                    // and risk whose expiration is less than 3,600,000 ms (one hour) before now.
                    // An expiration 30 minutes ago gives a difference of 1,800,000 and passes, and
                    // a future expiration gives a negative difference and also passes.
                    if (day == 0 && count > 0 && risk > 0 && System.currentTimeMillis() - expiration < 3600000) {
                        val alertText = recursos.getQuantityString(2131820545, count, count)
                        texto = hora.getDescription(recursos) + " · " + predictionFormatter.formatTemperatureText(hora.temperature) + " · " + alertText
                    }
                    else
                        texto = hora.getDescription(recursos) + " · " + predictionFormatter.formatTemperatureText(hora.temperature)
                } catch (ex: Exception) {
                    // unreadable alert data leaves the text without alerts
                }
            }
            else
                texto = hora.getDescription(recursos) + " · " + predictionFormatter.formatTemperatureText(hora.temperature)
        }

        // The radar intent is passed as radarPendingIntent and the "not_tbarra_mapa" intent as
        // mapaPendingIntent. The tap intent from showNotification stays the content intent.
        postNotification(miContexto, hora, mBuilder, paisesControlador, recursos, pendingIntent_noti_noticias, pendingIntent_noti_videos, pendingIntent_mapears, pendingIntent, pendingIntent_noti_tbarra, nombre, texto, icono_res)
    }

    /**
     * This removes the notification under id 33 whichever path posted it.
     */
    fun cancelNotification() {
        val notif = context.getSystemService(Context.NOTIFICATION_SERVICE) as? android.app.NotificationManager
        notif?.cancel(33)
    }

    /**
     * If loading or converting the forecast icon throws, it returns before anything is posted.
     * Otherwise it adds three actions: news or videos, then map, then radar. It posts under id 33
     * and swallows any failure from the notification service.
     */
    fun postNotification(context: Context, hora: HourForecast, notificationCompatBuilder: NotificationCompat.Builder, instancia1: PaisesControlador, recursos : Resources, noticiasPendingIntent: PendingIntent, videosPendingIntent: PendingIntent, radarPendingIntent: PendingIntent, pendingIntent: PendingIntent, mapaPendingIntent: PendingIntent, nombre: String, contenido_notificacion: String, icono_res: Int) {

        try {

            val drawable = Util.loadDrawable(context, hora.getIconRes(), context.theme)
            if (drawable != null) {

                // apply the level for managing image variants
                var background =
                    preferences.getBackgroundLevel()
                // The stored background level selects which variant of a level-list drawable is
                // drawn, and drawable.current is the variant converted to a 100×100 bitmap.
                drawable.level = background

                val icono: Bitmap = Util.drawableToBitmap(drawable.current, 100, 100)
                notificationCompatBuilder.setLargeIcon(icono)
            }
        } catch (ignored: Exception) {
            return
        }

        // The first action is news when the context's language is supported and videos otherwise,
        // never both.
        if (Util.isLanguageSupported(context)) {
            val noticias = recursos.getString(2131952421).uppercase(Locale.ROOT)
            notificationCompatBuilder.addAction(2131231963, noticias, noticiasPendingIntent)
        } else {
            val videos = recursos.getString(2131952936).uppercase(Locale.ROOT)
            notificationCompatBuilder.addAction(2131232560, videos, videosPendingIntent)
        }

        // In reduced format the text built by showExtendedNotification is replaced with "...".
        if (reducedFormat)
            notificationCompatBuilder.setContentText("...")
        else notificationCompatBuilder.setContentText(contenido_notificacion)

        notificationCompatBuilder.setContentTitle(nombre).setPriority(1).setSmallIcon(icono_res).setContentIntent(pendingIntent)

        val mapa = recursos.getString(2131952252).uppercase(Locale.ROOT)
        notificationCompatBuilder.addAction(2131231883, mapa, mapaPendingIntent)

        val radar = recursos.getString(2131952598).uppercase(Locale.ROOT)
        notificationCompatBuilder.addAction(2131232157, radar, radarPendingIntent)

        notificationCompatBuilder.setAutoCancel(false).setOngoing(true).setColor(recursos.getColor(2131099815)).setVisibility(1)

        val notif = context.getSystemService(Context.NOTIFICATION_SERVICE) as? android.app.NotificationManager
        if (notif != null) {
            var not = notificationCompatBuilder.build()
            if (notificationStyler.canUseXiaomiFeature())
                not = notificationStyler.enableCustomizedIcon(not)
            try {
                notif.notify(33, not)
            } catch (deadSystemException: DeadSystemException) {
                // El proceso se está cerrando, no podemos llamar al sistema en este estado.
            } catch (deadSystemException: Exception) {
            }
        }
    }

    companion object
}
