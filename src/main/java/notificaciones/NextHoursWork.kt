/*
 * WorkManager job that rebuilds a next-hours notice from its input Data. It hands the notice to
 * WeatherAlertNotifier to post, using a context localized from the user's preferences.
 */
package notificaciones

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import config.LocaleManager2
import config.PreferenciasStore
import localidad.MeteoID
import app.wear.WeatherAlertNotifier

internal class NextHoursWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val context: Context
    private val inputData: Data?

    init {
        val preferencias = PreferenciasStore.getInstance(context)
        this.context = LocaleManager2.getInstance().wrapContext(context, preferencias)
        this.inputData = params.inputData
    }

    override fun doWork(): Result {
        if (inputData != null) {
            val tipoIndex = inputData.getInt("tipo", -1)
            val tempIndex = inputData.getInt("temp", -1)
            // tipo and temp default to -1, so a missing key skips the notification and the job
            // still succeeds. Indexes past the enum's size throw in fromIndex.
            if (tipoIndex > -1 && tempIndex > -1) {
                val type = NoticeType.fromIndex(tipoIndex)
                val temp = NoticeTemp.fromIndex(tempIndex)
                val prov = inputData.getInt("prov", 0)
                val num = inputData.getInt("num", 0)
                // The location id is prov and num joined by a dash: prov 28 and num 79 give
                // "28-79", and missing keys give "0-0".
                val meteoID = MeteoID("$prov-$num")
                val wind = inputData.getDouble("wind", 0.0)
                val uv = inputData.getInt("uv", 0)
                val notice = NoticeHIT(meteoID, type, temp, wind, uv)
                WeatherAlertNotifier(context).sendNextHoursNotification(notice)
            }
        }
        return Result.success()
    }
}
