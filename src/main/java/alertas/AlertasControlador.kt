/*
 * Decides, at most once per calendar day, whether to post an alert notification about today's
 * warnings and, on every check, removes the alert notification once its cached alerts have
 * expired. checkDailyAlerts passes through a set of preference, country, connectivity and timing
 * gates, then builds a morning-to-evening window from the first locality's dawn and dusk. Inside
 * that window it calls fetchWarnings, which merges today's warnings, then showAlertNotification
 * and configureNotification build and post them. Outside it, fetchWarningsOnly only refreshes data
 * for widgets. Both paths share the preferences store, the per-instance requestCode counter and
 * the fixed notification id 666, which the expiry cleanup looks for.
 */
package alertas

import kotlinx.coroutines.Dispatchers

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.AudioManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import aplicacion.TiempoActivity

import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.storage.data.AlertCacheData
import com.obvavia.datoskit.warn.api.WarnResponse
import com.obvavia.datoskit.warn.model.WarnDetailObject

import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore

import eventos.AnalyticsTracker

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.MeteoID

import notificaciones.DiscardNotifBroadcastReceiver

import org.json.JSONArray

import profile.Profile

import utiles.Util
import utiles.XiaomiHelper

import widgets.CatalogoWidgets

/**
 * The constructor takes a nullable Context but dereferences it with !! right away, so passing null
 * throws a NullPointerException during construction.
 */
class AlertasControlador(
    appContext: Context?,
) {

    private val preferences = PreferenciasStore.getInstance(appContext!!)
    /**
     * Every later resource lookup and system-service call goes through this wrapped context rather
     * than the raw one, including the plural title, the level strings and the notification
     * manager.
     */
    private val context = LocaleManager2.getInstance().wrapContext(appContext!!, preferences)
    private val notificationHelper = XiaomiHelper.getInstance(context)
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes. checkDailyAlerts skips the
     * daily-notification branch until at least this long has passed since alertLastUpdate.
     */
    private val refreshIntervalMillis = 30 * 60 * 1000L
    /**
     * The counter starts at 0 for each instance and is bumped before every PendingIntent is built,
     * so intents created by one instance get distinct request codes. A new instance starts
     * counting again from 0.
     */
    private var requestCode = 0

    /**
     * Runs in GlobalScope on the IO dispatcher, so it returns immediately and outlives its caller.
     * Errors in the cache flow are printed and stop collection, while a parse error in one entry
     * is swallowed so the remaining entries are still checked.
     */
    private fun cancelExpiredNotification() {
        val alertCacheData = AlertCacheData(context)
        GlobalScope.launch(Dispatchers.IO) {
            alertCacheData.getFromDataStore(context).catch { it.printStackTrace() }.collect {
                withContext(Dispatchers.Default) {
                    // Each stored entry holds a JSON array of alerts; once the latest "end" has passed, the alert notification is removed
                    if(! it?.entries.isNullOrEmpty()) {
                        it!!.entries.iterator().forEach {
                            try {
                                // maxEnd stays 0 when an entry has no "end" values or only zeros,
                                // and such entries never trigger cancellation. For example, ends
                                // of [1000, 5000] give maxEnd 5000, so the notification is removed
                                // once the clock passes 5000 ms.
                                var maxEnd = 0L
                                // Any value that does not parse as a JSON array throws here and
                                // lands in the empty catch, which skips that entry.
                                val jsonArray = JSONArray(it.value?.toString())
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val end = jsonObject.optLong("end", 0)
                                    if (end > maxEnd) maxEnd = end
                                }
                                if (maxEnd > 0) {
                                    if (System.currentTimeMillis() > maxEnd) {
                                        val nManager  = context.getSystemService(Context.NOTIFICATION_SERVICE)
                                        if(nManager is NotificationManager) {
                                            val statusBarNotifications = nManager.activeNotifications
                                            if (! statusBarNotifications.isNullOrEmpty()) {
                                                statusBarNotifications.forEach {
                                                    // Only the notification posted under id 666 by
                                                    // showAlertNotification is matched. Checking the
                                                    // active list first means the discard event is
                                                    // logged only when such a notification was actually
                                                    // showing.
                                                    if (it.id == 666) {
                                                        nManager.cancel(666)
                                                        AnalyticsTracker.getInstance(context).logNamedEvent(
                                                            "notificacion_alertas_auto_discard",
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The callback is invoked only by the fetch paths. If the gates fail and there are no widgets
     * or the bar setting is off, onDone is never called, and a null callback means nothing is
     * fetched at all. Expiry cleanup runs on every path.
     */
    fun checkDailyAlerts(cataloc: CatalogoLocalidades, callback: AlertCallback?) {
        val localidades =  cataloc.getLocalidadesOrdered()
        val configuracion = PaisesControlador.getInstance(context).paisActual
        // All four conditions must hold: alert notifications enabled, alerts supported for the
        // current country, airplane mode off, and at least refreshIntervalMillis elapsed since
        // alertLastUpdate.
        if (preferences.isNotificacionAlertas &&
            configuracion.alerts &&
            ! Util.isAirplaneModeOn(context) &&
            System.currentTimeMillis() - preferences.alertLastUpdate >= refreshIntervalMillis) {

            val z = ZonedDateTime.now(ZoneId.systemDefault())
            val day = z.dayOfYear
            // alertLastDay is written only after a notification is posted, so a day on which
            // nothing was shown keeps retrying on later checks. An empty locality list skips
            // straight to the widget branch.
            if (preferences.alertLastDay != day && !localidades.isNullOrEmpty()) {
                // Only the first locality in the ordered list supplies the dawn and dusk times for
                // the window.
                val mid = localidades[0]
                val p = cataloc.getLocalidadViewModel(mid, context)
                if (p.pred != null) {
                    val prediccion = p.firstPrediction
                    if(prediccion != null) {
                        val zoneId = ZoneId.systemDefault()

                        // The notification is only shown between a morning start (07:15-11:00) and an evening end (19:00-23:00)
                        val today0715 = LocalDateTime.of(LocalDate.now(), LocalTime.of(7, 15))
                            .atZone(zoneId).toInstant()
                        val today1100 = LocalDateTime.of(LocalDate.now(), LocalTime.of(11, 0))
                            .atZone(zoneId).toInstant()
                        // The start is dawnTime clamped to the 07:15–11:00 range. For example,
                        // dawn at 06:40 gives 07:15, 08:05 stays 08:05, and 11:30 becomes 11:00.
                        val ts = prediccion.dawnTime
                        var right = Instant.ofEpochMilli(ts)
                        if (!(ts == 0L || right.toEpochMilli() < today0715.toEpochMilli())) {
                            right = if (right.toEpochMilli() > today1100.toEpochMilli()) {
                                today1100
                            } else {
                                right
                            }
                        } else {
                            right = today0715 // por si no hay dawn time
                        }
                        val today1900 = LocalDateTime.of(LocalDate.now(), LocalTime.of(19, 0))
                            .atZone(zoneId).toInstant()
                        val today2300 = LocalDateTime.of(LocalDate.now(), LocalTime.of(23, 0))
                            .atZone(zoneId).toInstant()
                        // The end is dusk clamped to the 19:00–23:00 range in the same way. For
                        // example, dusk at 18:20 gives 19:00, 21:10 stays 21:10, and 23:40 becomes
                        // 23:00.
                        val tsdawn = prediccion.dusk
                        var rightdawn = Instant.ofEpochMilli(tsdawn)
                        if (!(tsdawn == 0L || rightdawn.toEpochMilli() < today1900.toEpochMilli())) {
                            rightdawn = if (rightdawn.toEpochMilli() > today2300.toEpochMilli()) {
                                today2300
                            } else {
                                rightdawn
                            }
                        } else {
                            rightdawn = today1900 // por si no hay dusk time
                        }

                        val tnow = System.currentTimeMillis()

                        // Both bounds are inclusive. Returning here means the widget-only fetch
                        // below is skipped once the full fetch has been started.
                        if (tnow >= right.toEpochMilli() && tnow <= rightdawn.toEpochMilli()) {
                            if (callback != null) {
                                fetchWarnings(callback)
                            }

                            cancelExpiredNotification()
                            return
                        }
                    }
                }
            }
        }

        // This is reached when any gate fails, when the locality or prediction is missing, or when
        // the current time is outside the window. It refreshes warnings without ever posting a
        // notification.
        if (CatalogoWidgets.getInstance(context).hasWidgets() && preferences.isTbarraActivo) {
            if (callback != null) {
                fetchWarningsOnly(callback)
            }
        }

        cancelExpiredNotification()
    }

    /**
     * Reads names, codes and extras for the notification-enabled locality set (argument true).
     * With no names, it reports done without any request.
     */
    private fun fetchWarnings(callback: AlertCallback) {

        val geoids = AlertLocalityLists(context).allNames(true)
        // This expects the stored language to be at least two characters long; a shorter value
        // throws StringIndexOutOfBoundsException.
        val language = preferences.language.substring(0,2)

        val codes = AlertLocalityLists(context).allCodes(true)

        val extra = AlertLocalityLists(context).allExtras(true)

        val tags = RetrofitTags.WARN_COMPLETE
        tags.cacheApplied = true

        if (geoids.isEmpty()) {
            callback.onDone()
        } else {

            val alertasViewModel = AlertasViewModel(
                tags,
                language,
                0,
                codes,
                geoids,
                extra,
            )

            alertasViewModel.fetchWarnings(object : ResponseCallback {

                override fun onResponse(warnResponse: ArrayList<WarnResponse?>) {

                    val total = ArrayList<WarnDetailObject>()
                    for (warn in warnResponse) {
                        try {
                            // Only the first day of the first alert locality in each response
                            // counts, and only when that day's index is 0. Warnings from every
                            // matching response are merged into total, and a response that throws,
                            // for example on an empty list, is skipped.
                            if (warn?.data?.respuesta?.alertas
                                    ?.get(0)
                                    ?.locality
                                    ?.warnings
                                    ?.days
                                    ?.get(0)
                                    ?.day == 0
                            ) {
                                val list =
                                    warn?.data?.respuesta?.alertas?.get(0)?.locality?.warnings?.days?.get(0)
                                        ?.warnings
                                if (list != null) {
                                    total.addAll(list)
                                }
                            }

                        } catch (_: Exception) {
                            // continue
                        }
                    }

                    // The returned array holds the highest level at index 0 and the warning count
                    // at index 1. A notification needs both to be positive.
                    val mc = alertasViewModel.maxLevelAndCount(total)
                    val max = mc[0]
                    val count = mc[1]
                    if (count > 0 && max > 0) {
                        val dataStockLocalizado = alertasViewModel.passThrough(total)
                        // The locality shown is resolved from the first response alone, as
                        // "provider-id". For example, provider P and id 42 give MeteoID "P-42". If
                        // either part is null, nothing is posted.
                        val idx1 = warnResponse[0]?.data?.respuesta?.alertas?.get(0)?.locality?.id
                        val idx2 = warnResponse[0]?.data?.respuesta?.alertas?.get(0)?.locality?.provider
                        if (idx1 != null && idx2 != null) {
                            val localidad =
                                CatalogoLocalidades.getInstance(context)
                                    .getLocalidad(MeteoID("${idx2}-$idx1"))
                            val infoProfile = Profile.getInstance(context)
                            if (localidad != null && infoProfile.canShowAlerts()) {
                                showAlertNotification(
                                    dataStockLocalizado,
                                    count,
                                    max,
                                    localidad,
                                )
                            }
                        }
                    }

                    // Reached whether or not a notification was posted, so the caller is always
                    // told the fetch finished once a response arrives.
                    callback.onDone()

                }

            }, context, false)
        }

    }

    /**
     * Uses the full locality lists (argument false), has no empty check, and discards the response
     * apart from reporting completion.
     */
    private fun fetchWarningsOnly(callback: AlertCallback) {

        val geoids = AlertLocalityLists(context).allNames(false)
        val language = preferences.language.substring(0,2)

        val codes = AlertLocalityLists(context).allCodes(false)

        val extra = AlertLocalityLists(context).allExtras(false)

        val tags = RetrofitTags.WARN_COMPLETE
        tags.cacheApplied = true

        val alertasViewModel = AlertasViewModel(
            tags,
            language,
            0,
            codes,
            geoids,
            extra,
        )

        alertasViewModel.fetchWarnings(object : ResponseCallback {

            override fun onResponse(warnResponse: ArrayList<WarnResponse?>) {
                callback.onDone()
            }

        }, context, false)

    }

    /**
     * Leaves without posting when there are no warnings. It also leaves when the level is not 3
     * and the profile disallows alerts, so a level-3 call bypasses the profile check. For example,
     * max 2 with canShowAlerts false returns, while max 3 continues.
     */
    fun showAlertNotification(
        alertDataStock: ArrayList<WarnDetailObject>,
        count: Int,
        max: Int,
        localidad: Locality
    ) {
        val infoProfile = Profile.getInstance(context)
        if (alertDataStock.isEmpty() || (max != 3 && !infoProfile.canShowAlerts())) {
            return
        }

        val builder = NotificationCompat.Builder(context, "ALERTAS")
        val recursos = context.resources
        // The count selects the plural form and also fills the number into the text.
        val titulo = recursos.getQuantityString(R.plurals.notification_alertas, count, count)

        val jpName = StringBuilder().append(localidad.getDisplayName(
                preferences.isGeocoder,
                preferences.isVisitaMapa2,
                preferences.geocoderAddress)
        )

        val resultIntent = Intent(context, TiempoActivity::class.java)

        resultIntent.putExtra("notificacion_alertas", true)

        var resultPendingIntent: PendingIntent
        requestCode++
        val flags = PendingIntent.FLAG_CANCEL_CURRENT

        // Android 12 (S) and later require each PendingIntent to declare FLAG_MUTABLE or
        // FLAG_IMMUTABLE. This branch picks the flags by platform version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    resultIntent,
                    PendingIntent.FLAG_MUTABLE
            )
        } else {
            resultPendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    resultIntent,
                    flags or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // The delete intent is broadcast to DiscardNotifBroadcastReceiver when the user swipes the
        // notification away. The "type" extra identifies it as an alert notification.
        val intentCancel = Intent(context, DiscardNotifBroadcastReceiver::class.java)
            .apply {
                action = "notification_cancelled"
                putExtra("type", "notificacion_alertas")
            }

        requestCode++
        val cancelPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context,
                requestCode,
                intentCancel,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                requestCode, intentCancel,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // configureNotification sets DEFAULT_ALL, but the ringer-mode block below runs afterwards
        // and calls setDefaults again, replacing it. That order lets the user's sound and
        // vibration settings decide the final defaults.
        configureNotification(
            builder,
            max,
            recursos,
            titulo,
            jpName.toString(),
            localidad.meteoID.uid,
        )

        builder.setContentIntent(resultPendingIntent)

        builder.setDeleteIntent(cancelPendingIntent)

        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // For example, in normal mode with sound on and vibration off the result is DEFAULT_SOUND.
        // Silent mode and vibrate mode with vibration disabled fall back to lights only.
        when (manager.ringerMode) {
            AudioManager.RINGER_MODE_VIBRATE -> {
                if (preferences.isVibracionNotif) {
                    builder.setDefaults(Notification.DEFAULT_VIBRATE)
                } else {
                    builder.setDefaults(Notification.DEFAULT_LIGHTS)
                }
            }
            AudioManager.RINGER_MODE_NORMAL -> {
                if (preferences.isSonidoNotif && preferences.isVibracionNotif) {
                    builder.setDefaults(Notification.DEFAULT_ALL)

                } else if (! preferences.isSonidoNotif && preferences.isVibracionNotif) {
                    builder.setDefaults(Notification.DEFAULT_VIBRATE)
                } else if (preferences.isSonidoNotif && ! preferences.isVibracionNotif) {
                    builder.setDefaults(Notification.DEFAULT_SOUND)
                } else {
                    builder.setDefaults(Notification.DEFAULT_LIGHTS)
                }
            }
            AudioManager.RINGER_MODE_SILENT -> {
                builder.setDefaults(Notification.DEFAULT_LIGHTS)
            }
        }

        builder.setAutoCancel(true)

        val notificationService = context.getSystemService(Context.NOTIFICATION_SERVICE)

        if (notificationService is NotificationManager) {

            var notification = builder.build()

            // The helper may return a copy with a customised icon. A null result keeps the
            // original notification.
            if (notificationHelper.canUseXiaomiFeature()) {
                notification = notificationHelper.enableCustomizedIcon(notification) ?: notification
            }

            // Posting under the fixed id 666 replaces any earlier alert notification, and it is
            // the id cancelExpiredNotification looks for.
            notificationService.notify(666, notification)
            preferences.lastNotificationDate = System.currentTimeMillis()
        }

        // The day is recorded even when no NotificationManager was obtained, which stops further
        // attempts for the rest of that day.
        val z = ZonedDateTime.now(ZoneId.systemDefault())
        preferences.alertLastDay = z.dayOfYear
    }

    /**
     * Maps the highest level to a title suffix, small icon, colour and large icon: 3 is red, 2 is
     * orange, 1 is yellow. Any other value, including null, uses the generic "aviso" text with a
     * grey circle.
     */
    fun configureNotification(
            builder: NotificationCompat.Builder,
            max: Int?,
        recursos: Resources,
        title: String,
        lugar: String?,
        uid: String
    ) {

        requestCode++

        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setContentText(lugar)

        val resultIntent = Intent(context, TiempoActivity::class.java)

        val bundle = Bundle()
        bundle.putSerializable("notificacion_alertas", true)

        resultIntent.putExtras(bundle)
        resultIntent.putExtra("notificacion_alertas", true)

        // If a drawable fails to load, the early returns leave everything already set in place but
        // skip the large icon.
        when (max) {
            3 -> {
                builder.setContentTitle(
                    "$title · ${recursos.getString(R.string.leveltres)}"
                )
                builder
                    .setSmallIcon(R.mipmap.ic_stat_3alert)
                    .setColor(
                        ContextCompat.getColor(context,
                            R.color.notification_red_3
                        )
                    )
                builder.setDefaults(Notification.DEFAULT_ALL)
                builder.color = ContextCompat.getColor(context, R.color.notification_red_3)

                val notifDrawable = Util.loadDrawable(context, R.mipmap.ic_circle_alert3, context.theme)

                if (notifDrawable == null) {
                    return
                }

                // The large icon is the drawable's current state, scaled to a 30×30 bitmap using
                // the context's resources.
                val bitmap = Util.drawableToBitmapScaled(
                    notifDrawable.current,
                    30,
                    30,
                    context.resources
                )

                builder.setLargeIcon(bitmap)
            }
            2 -> {
                builder.setContentTitle(
                    "$title · ${recursos.getString(R.string.leveldos)}"
                )
                builder
                    .setSmallIcon(R.mipmap.ic_stat_3alert)
                    .setColor(
                        ContextCompat.getColor(context,
                            R.color.notification_orange_2
                        )
                    )
                builder.setDefaults(Notification.DEFAULT_ALL)
                builder.color = ContextCompat.getColor(context, R.color.notification_orange_2)

                val notifDrawable = Util.loadDrawable(context, R.mipmap.ic_circle_alert2, context.theme)

                if (notifDrawable == null) {
                    return
                }

                val bitmap = Util.drawableToBitmapScaled(
                    notifDrawable.current,
                    30,
                    30,
                    context.resources
                )

                builder.setLargeIcon(bitmap)
            }
            1 -> {
                builder.setContentTitle(
                    "$title · ${recursos.getString(R.string.levelunos)}"
                )
                builder
                    .setSmallIcon(R.mipmap.ic_stat_2alert)
                    .setColor(
                        ContextCompat.getColor(context,
                            R.color.notification_yellow_1
                        )
                    )
                builder.setDefaults(Notification.DEFAULT_ALL)
                builder.color = ContextCompat.getColor(context, R.color.notification_yellow_1)
                // Level 1 uses the same resource for the small icon and the large icon, unlike
                // levels 2 and 3, which use a separate circle image.
                val notifDrawable = Util.loadDrawable(context, R.mipmap.ic_stat_2alert, context.theme)

                if (notifDrawable == null) {
                    return
                }

                val bitmap = Util.drawableToBitmapScaled(
                    notifDrawable.current,
                    30,
                    30,
                    context.resources
                )

                builder.setLargeIcon(bitmap)
            }
            else -> {
                builder.setContentTitle(
                    title
                    + " · "
                    + recursos.getString(R.string.aviso)
                )
                builder
                    .setSmallIcon(R.mipmap.ic_stat_3alert)
                    .setColor(
                        ContextCompat.getColor(context,
                            R.color.notification_orange
                        )
                    )
                builder.setDefaults(Notification.DEFAULT_ALL)
                builder.color = ContextCompat.getColor(context, R.color.notification_orange)
                // This catch-all branch loads from drawable rather than mipmap. It is the only
                // path taken for a level of 0, for null, or for values above 3.
                val notifDrawable = Util.loadDrawable(context, R.drawable.ic_alerts_circle_grey, context.theme)

                if (notifDrawable == null) {
                    return
                }

                val bitmap = Util.drawableToBitmapScaled(
                    notifDrawable.current,
                    30,
                    30,
                    context.resources
                )

                builder.setLargeIcon(bitmap)
            }
        }
    }

    companion object
}
