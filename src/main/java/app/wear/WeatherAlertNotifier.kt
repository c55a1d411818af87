/*
 * Picks one weather notice for the user's saved localities from their forecasts and posts it as an
 * Android notification. It also turns a locality's next hours into a map type and a short
 * description. checkAndNotify checks the profile, preferences, airplane mode and elapsed time,
 * then calls findNoticeForDay. On Fridays that tries findWeekendNotice, which falls back to
 * findDailyNotice, and a hit is posted by sendNotification under id 6868. notifyNextHours scans
 * one locality's coming 11 hours and hands a hit and a time to NotificationScheduler, and
 * sendNextHoursNotification later posts such a hit under id 6969 with help from fillBuilder.
 * buildSummary condenses the next six hours into a WeatherSummary that getMapType and
 * getDescription read, while the notice rules take their thresholds from the current hour's notify
 * fields and compare some of them with the per-locality NotifExecState counters.
 */
package app.wear

import M5.ph.rvFlofJuRCqDlJ

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import aplicacion.TiempoActivity

import com.obvavia.datoskit.pred.model.PredHour

import config.CountryConfig
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.UnitsFormatter

import kotlin.math.roundToInt

import java.time.ZoneId
import java.time.ZonedDateTime

import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.LocalityForecast
import localidad.MeteoID
import localidad.NotifExecState

import mapas.TipoMapa

import notificaciones.DiscardNotifBroadcastReceiver
import notificaciones.NoticeHIT
import notificaciones.NoticeTemp
import notificaciones.NoticeType
import notificaciones.NotificationScheduler

import prediccion.DayForecast
import prediccion.HourForecast

import profile.Profile

import utiles.Util
import utiles.XiaomiHelper

/**
 * baseContext must not be null: the prefs and context initializers apply !! to it and throw
 * NullPointerException otherwise. Every method works on the locale-wrapped context built at
 * construction, so the locale in force then is used for all texts this instance produces.
 */
class WeatherAlertNotifier(baseContext: Context?) {

    // Minimum time between two shown notifications (one hour)
    private val intervalMs: Long = 3600000L

    /**
     * Kotlin runs property initializers in declaration order. prefs has to come before context
     * because wrapContext needs the preference store, which is why prefs is read from the raw
     * baseContext.
     */
    private val prefs: PreferenciasStore = PreferenciasStore.getInstance(baseContext!!)
    /**
     * This wrapped context is used for every string, drawable, system service, PendingIntent and
     * singleton lookup below, so notification texts follow the locale chosen through
     * LocaleManager2 rather than the raw baseContext.
     */
    private val context: Context = LocaleManager2.getInstance().wrapContext(baseContext!!, prefs)

    private val locationCatalog: CatalogoLocalidades =
        CatalogoLocalidades.getInstance(context)
    /**
     * formatter is only used by getDescription, to turn the summary's peak value into display
     * text.
     */
    private val formatter: UnitsFormatter = UnitsFormatter(context)
    /**
     * channelHelper is consulted just before each notify call and may return a changed
     * Notification, which is then posted in place of the built one.
     */
    private val channelHelper: XiaomiHelper = XiaomiHelper.getInstance(context)

    /**
     * Maps an event time to a part of a day by comparing it with that day's sunrise, the time of
     * its twelfth hour and its sunset. It falls back to TOMORROW when the time is not positive,
     * the day lacks exactly 24 hours, or sunrise or sunset is not positive. Example: sunrise
     * 07:00, hours[11] at 11:00, sunset 20:00; 06:00 gives EARLY, 09:00 gives MORNING, 15:00 gives
     * AFTERNOON, and 20:00 gives NIGHT because the sunset test is strict.
     */
    private fun resolveTimePeriod(time: Long, forecast: DayForecast): NoticeTemp {
        val res: NoticeTemp = NoticeTemp.TOMORROW

        // The size check on hours also guarantees that hours[11] exists before it is read below.
        if (time > 0 && forecast.hours.size == 24 && forecast.sunrise > 0 && forecast.sunset > 0) {
            if (time < forecast.sunrise) {
                return NoticeTemp.EARLY
            }

            // The sunrise test runs first, so a time before sunrise is EARLY even when it also
            // lies before hours[11]. A time equal to hours[11].time still counts as MORNING.
            if (time <= forecast.hours[11].time) {
                return NoticeTemp.MORNING
            }

            return if (time < forecast.sunset) {
                NoticeTemp.AFTERNOON
            } else {
                NoticeTemp.NIGHT
            }
        }

        return res
    }

    /**
     * Always returns a non-null summary. If the view model has no pred, no first prediction or no
     * current hour, or the current hour is not found in today's hours, the defaults remain: code
     * 0, peak 0.0 and all flags false. The window is the six hours after the current one, and the
     * current hour itself only feeds the radar test and the wind threshold.
     */
    private fun buildSummary(locality: Locality): WeatherSummary? {
        val viewModel: LocalityForecast =
            CatalogoLocalidades.getInstance(context).getLocalidadViewModel(locality, context)
        val summary: WeatherSummary = WeatherSummary()

        if (viewModel.pred != null) {
            val today: DayForecast? = viewModel.firstPrediction

            if (today != null) {
                val todayHours: List<HourForecast> = today.hours
                // Holds at most six hours, taken in time order: the rest of today after the
                // current hour, then tomorrow from its first hour.
                val upcoming: ArrayList<HourForecast> = ArrayList()
                val currentHour: PredHour? = viewModel.currentHour

                if (currentHour != null) {
                    val now: HourForecast? = today.findHour(currentHour)

                    if (now != null) {
                        // Look at the next 6 hours, continuing into tomorrow if needed
                        for (index in (now.index + 1) until todayHours.size) {
                            if (upcoming.size < 6) {
                                upcoming.add(todayHours[index])
                            } else {
                                break
                            }
                        }

                        // Example: with now.index 21 in a 24-hour day, hours 22 and 23 come from
                        // today and four more from tomorrow. If secondPrediction is null the
                        // window stays shorter than six and the loop below sees fewer hours.
                        if (upcoming.size < 6) {
                            val tomorrow: DayForecast? = viewModel.secondPrediction

                            if (tomorrow != null) {
                                val tomorrowHours: List<HourForecast> = tomorrow.hours

                                for (index in tomorrowHours.indices) {
                                    if (upcoming.size < 6) {
                                        upcoming.add(tomorrowHours[index])
                                    } else {
                                        break
                                    }
                                }
                            }
                        }

                        // The current hour alone can set isRadar: at least 0.2 precipitation and a
                        // probability of at least 40. The second window hour can also set it
                        // below.
                        if (now.precipitation >= 0.2 && now.precipitationProbability >= 40) {
                            summary.isRadar = true
                        }

                        for (index in upcoming.indices) {
                            val hour: HourForecast = upcoming[index]
                            // The when below ranks symbols in pairs. A pair replaces the stored
                            // code only when the stored code is under the pair's lower bound, so
                            // the first symbol of a pair wins over its partner, with three
                            // exceptions. 14 and 15 also replace 20 and 21. 20 and 21 only replace
                            // codes under 14. 38 and 39 always replace. Other symbols (0..11, 40
                            // and up) replace only a smaller code. Example: the sequence 20, 14,
                            // 18 stores 20, then 14, then 18. The sequence 16, 20 keeps 16, and
                            // 12, 13 keeps 12.
                            val symbol: Int = hour.symbolIndex

                            // Keep the most significant symbol of the period
                            when (symbol) {
                                12, 13 -> {
                                    if (summary.weatherCode < 12) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                14, 15 -> {
                                    if (summary.weatherCode < 14 ||
                                        summary.weatherCode == 20 ||
                                        summary.weatherCode == 21
                                    ) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                16, 17 -> {
                                    if (summary.weatherCode < 16) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                18, 19 -> {
                                    if (summary.weatherCode < 18) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                20, 21 -> {
                                    if (summary.weatherCode < 14) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                22, 23 -> {
                                    if (summary.weatherCode < 22) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                24, 25 -> {
                                    if (summary.weatherCode < 24) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                26, 27 -> {
                                    if (summary.weatherCode < 26) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                28, 29 -> {
                                    if (summary.weatherCode < 28) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                30, 31 -> {
                                    if (summary.weatherCode < 30) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                32, 33 -> {
                                    if (summary.weatherCode < 32) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                34, 35 -> {
                                    if (summary.weatherCode < 34) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                36, 37 -> {
                                    if (summary.weatherCode < 36) {
                                        summary.weatherCode = symbol
                                    }
                                }

                                38, 39 -> {
                                    summary.weatherCode = symbol
                                }

                                else -> {
                                    if (symbol > summary.weatherCode) {
                                        summary.weatherCode = symbol
                                    }
                                }
                            }

                            // peakValue tracks the largest wind speed in the window. It starts at
                            // 0.0, so negative values are never kept.
                            val windSpeed: Double = hour.windSpeed

                            if (windSpeed > summary.peakValue) {
                                summary.peakValue = windSpeed
                            }

                            val dewPoint: Double = hour.dewPoint
                            val temperature: Double = hour.temperature

                            // Both comparisons are strict, so a dew point of exactly 20.0 or a
                            // temperature of exactly 30.0 does not set isTemp. notifyNextHours
                            // uses the same pair of thresholds for its CHS rule.
                            if (dewPoint > 20.0 && temperature > 30.0) {
                                summary.isTemp = true
                            }

                            // Index 1 is the second hour of the window, not the first. A symbol of
                            // 5 or more with at least 0.2 precipitation and a probability of at
                            // least 40 in that hour sets isRadar, in addition to the current-hour
                            // test above.
                            if (index == 1 &&
                                symbol >= 5 &&
                                hour.precipitation >= 0.2 &&
                                hour.precipitationProbability >= 40
                            ) {
                                summary.isRadar = true
                            }
                        }

                        // Compared with the current hour's notifyType. A notifyType at or above
                        // every wind speed in the window leaves isWind false.
                        if (summary.peakValue > now.notifyType) {
                            summary.isWind = true
                        }
                    }
                }
            }
        }

        return summary
    }

    /**
     * updateState is passed through unchanged. checkAndNotify passes true so the NotifExecState
     * counters are read and written, and findNoticeFor passes false. java.time numbers Monday as
     * 1, so the value 5 tested below is Friday, in the device's default zone.
     */
    private fun findNoticeForDay(updateState: Boolean, list: ArrayList<Locality>): NoticeHIT? {
        val notice: NoticeHIT?

        // On Fridays the weekend forecast is checked first
        if (ZonedDateTime.now(ZoneId.systemDefault()).dayOfWeek.value == 5) {
            notice = findWeekendNotice(updateState, list)
        } else {
            notice = findDailyNotice(updateState, list)
        }

        return notice
    }

    /**
     * Walks the localities in list order and returns the first hit of the first locality that has
     * one. A locality without pred, today, tomorrow or a current hour is skipped. The rules run in
     * a fixed priority and each runs only while hit is still null: storms or hail, snow, strong
     * precipitation, the UV and wind rule, moderate precipitation, freezing, a minimum-temperature
     * change, then a rainfall amount. All hour-based rules scan tomorrow's hours, and
     * resolveTimePeriod labels the first matching hour.
     */
    private fun findDailyNotice(updateState: Boolean, list: ArrayList<Locality>): NoticeHIT? {
        var hit: NoticeHIT? = null

        for (index in list.indices) {
            val locality: Locality = list[index]
            val id: MeteoID = locality.meteoID
            // stats may be null. Every stats!! below sits behind an `!updateState ||` check that
            // short-circuits, so it is only dereferenced when updateState is true. A locality with
            // null stats therefore throws only on the updating path, and even then only if the
            // rule is reached.
            val stats: NotifExecState? = locality.stats
            val viewModel: LocalityForecast =
                CatalogoLocalidades.getInstance(context).getLocalidadViewModel(locality, context)

            if (viewModel.pred != null) {
                val today: DayForecast? = viewModel.firstPrediction
                val tomorrow: DayForecast? = viewModel.secondPrediction
                val currentHour: PredHour? = viewModel.currentHour
                val now: HourForecast? = if (currentHour != null && today != null) {
                    today.findHour(currentHour)
                } else {
                    null
                }

                if (today != null && tomorrow != null && now != null) {
                    val hours: List<HourForecast> = tomorrow.hours

                    // This rule is not gated by any counter. The first hour with a symbol in
                    // 34..39 and a probability of at least notifyPriority decides: symbols 36..39
                    // give HAIL, and 34 and 35 give STORMS.
                    for (hour in hours) {
                        val symbolIndex = hour.symbolIndex

                        if (symbolIndex in 34..39 && hour.precipitationProbability >= now.notifyPriority) {
                            hit = if (symbolIndex >= 36) {
                                NoticeHIT(id, NoticeType.HAIL, resolveTimePeriod(hour.time, tomorrow))
                            } else {
                                NoticeHIT(id, NoticeType.STORMS, resolveTimePeriod(hour.time, tomorrow))
                            }
                            break
                        }
                    }

                    // When updating, the snow rule runs only while execNieve is below the current
                    // hour's notifyEnd, and a hit passes notifyEnd to setExecNieve. With
                    // updateState false the counter is neither read nor written, so findNoticeFor
                    // can look for a notice without touching state.
                    if (hit == null && (!updateState || stats!!.execNieve < now.notifyEnd)) {
                        for (hour in hours) {
                            val symbolIndex = hour.symbolIndex

                            if ((symbolIndex in 24..27 || symbolIndex in 32..33) &&
                                hour.precipitation >= now.notifyValue &&
                                hour.precipitationProbability >= now.notifyPriority
                            ) {
                                if (updateState) {
                                    stats!!.setExecNieve(now.notifyEnd, context)
                                }
                                hit = NoticeHIT(id, NoticeType.SNOW, resolveTimePeriod(hour.time, tomorrow))
                                break
                            }
                        }
                    }

                    if (hit == null) {
                        for (hour in hours) {
                            val symbolIndex = hour.symbolIndex

                            // roundToInt rounds halves up and throws IllegalArgumentException on
                            // NaN. Example: with notifyColor 3, a precipitation of 2.5 rounds to 3
                            // and qualifies, while 2.4 rounds to 2 and does not.
                            if (symbolIndex in 28..29 &&
                                hour.precipitation.roundToInt() >= now.notifyColor &&
                                hour.precipitationProbability >= now.notifyPriority
                            ) {
                                hit = NoticeHIT(id, NoticeType.STRONG, resolveTimePeriod(hour.time, tomorrow))
                                break
                            }
                        }
                    }

                    // Runs after the UV and wind rule. It is gated by execModerada against
                    // notifyStart when updating, matches symbols 14..17 with a probability of at
                    // least notifyPriority, and records notifyStart through setExecModerada on a
                    // hit.
                    if (hit == null && (!updateState || stats!!.execModerada < now.notifyStart)) {
                        for (hour in hours) {
                            val symbolIndex = hour.symbolIndex

                            if (symbolIndex in 14..17 && hour.precipitationProbability >= now.notifyPriority) {
                                if (updateState) {
                                    stats!!.setExecModerada(now.notifyStart, context)
                                }
                                hit = NoticeHIT(id, NoticeType.MODERATE, resolveTimePeriod(hour.time, tomorrow))
                                break
                            }
                        }
                    }

                    // Runs only when tomorrow's uvIndex is strictly above today's. The hit goes to
                    // the first tomorrow hour whose windSpeed reaches the current hour's
                    // notifyType, and that hit is built from the period and tomorrow's uvIndex
                    // rather than from a NoticeType.
                    if (hit == null && tomorrow.uvIndex > today.uvIndex) {
                        for (hour in hours) {
                            if (hour.windSpeed >= now.notifyType) {
                                hit = NoticeHIT(id, resolveTimePeriod(hour.time, tomorrow), tomorrow.uvIndex)
                                break
                            }
                        }
                    }

                    // Example: a temperature of 1.0 with a dew point of -3.0 gives 1.0 - 3.0 =
                    // -2.0, which is under 2.0. With a cloud cover of 20 and a snow depth of 5.0
                    // this gives FREZEE, and when updating, notifyExpiry is passed to setExecAux.
                    if (hit == null && (!updateState || stats!!.execAux < now.notifyExpiry)) {
                        for (hour in hours) {
                            if (hour.temperature < 2.0 &&
                                hour.dewPoint < 0.0 &&
                                (hour.temperature - Math.abs(hour.dewPoint)) < 2.0 &&
                                hour.cloudCover < 30 &&
                                hour.snowDepth < 15.0
                            ) {
                                if (updateState) {
                                    stats!!.setExecAux(now.notifyExpiry, context)
                                }
                                hit = NoticeHIT(id, NoticeType.FREZEE, resolveTimePeriod(hour.time, tomorrow))
                                break
                            }
                        }
                    }

                    // Runs only when tomorrow's day symbol is 9 or lower. A negative diff means
                    // tomorrow's minimum is higher. Example: today's minimum is 4, tomorrow's is 9
                    // and notifyLevel is 4; diff is -5, |diff| >= 4, so the result is TEMP_UP,
                    // always labelled TOMORROW.
                    if (hit == null && tomorrow.symbolIndex <= 9) {
                        val diff: Double = today.minTemp - tomorrow.minTemp

                        if (Math.abs(diff) >= now.notifyLevel) {
                            hit = if (diff < 0.0) {
                                NoticeHIT(id, NoticeType.TEMP_UP, NoticeTemp.TOMORROW)
                            } else {
                                NoticeHIT(id, NoticeType.TEMP_DOWN, NoticeTemp.TOMORROW)
                            }
                        }
                    }

                    if (hit == null && tomorrow.symbolIndex <= 9) {
                        // Math.round returns a Long that is narrowed to Int, then capped at 11.
                        // Example: a rainfall of 3.4 today and 14.2 tomorrow gives 3 and 11. With
                        // notifyCount 5 the hit carries 11. When both days reach the cap,
                        // tomorrowRain is not greater than todayRain and no hit results.
                        var todayRain: Int = Math.round(today.rainfall).toInt()

                        if (todayRain > 11) {
                            todayRain = 11
                        }

                        var tomorrowRain: Int = Math.round(tomorrow.rainfall).toInt()

                        if (tomorrowRain > 11) {
                            tomorrowRain = 11
                        }

                        if (tomorrowRain >= now.notifyCount && tomorrowRain > todayRain) {
                            hit = NoticeHIT(id, tomorrowRain)
                        }
                    }
                }
            }

            // The scan stops at the first locality with a hit, so later localities in the list are
            // not examined.
            if (hit != null) {
                break
            }
        }

        return hit
    }

    /**
     * Only the list's first locality is examined. The second and third predictions are treated as
     * Saturday and Sunday, which matches this method being reached on Fridays. Every weekend rule
     * needs both days to match. The day-level windDirection of each day is compared with the
     * current hour's notifyPriority. The rules run in the order storms, snow, moderate, UV, then
     * temperature. With no hit, the full daily rules run over the whole list.
     */
    private fun findWeekendNotice(updateState: Boolean, list: ArrayList<Locality>): NoticeHIT? {
        var hit: NoticeHIT? = null

        if (!list.isEmpty()) {
            val locality: Locality = list[0]
            val id: MeteoID = locality.meteoID
            val stats: NotifExecState? = locality.stats
            val viewModel: LocalityForecast =
                CatalogoLocalidades.getInstance(context).getLocalidadViewModel(locality, context)

            if (viewModel.pred != null) {
                val today: DayForecast? = viewModel.firstPrediction
                val saturday: DayForecast? = viewModel.secondPrediction
                val sunday: DayForecast? = viewModel.thirdPrediction
                val currentHour: PredHour? = viewModel.currentHour
                val now: HourForecast? = if (currentHour != null && today != null) {
                    today.findHour(currentHour)
                } else {
                    null
                }

                if (today != null && saturday != null && sunday != null && now != null) {
                    val saturdaySymbol: Int = saturday.symbolIndex
                    val sundaySymbol: Int = sunday.symbolIndex

                    if (saturdaySymbol in 34..39 &&
                        sundaySymbol in 34..39 &&
                        saturday.windDirection >= now.notifyPriority &&
                        sunday.windDirection >= now.notifyPriority
                    ) {
                        hit = NoticeHIT(id, NoticeType.STORMS, NoticeTemp.WEEKEND)
                    }

                    if (hit == null &&
                        (saturdaySymbol in 24..27 || saturdaySymbol in 32..33) &&
                        (sundaySymbol in 24..27 || sundaySymbol in 32..33) &&
                        saturday.windDirection >= now.notifyPriority &&
                        sunday.windDirection >= now.notifyPriority
                    ) {
                        // When updateState is true, a weekend snow hit passes notifyEnd to
                        // setExecNieve, the same counter that gates the daily snow rule. A null
                        // stats throws here only on that path.
                        if (updateState) {
                            stats!!.setExecNieve(now.notifyEnd, context)
                        }
                        hit = NoticeHIT(id, NoticeType.SNOW, NoticeTemp.WEEKEND)
                    }

                    if (hit == null &&
                        saturdaySymbol in 14..17 &&
                        sundaySymbol in 14..17 &&
                        saturday.windDirection >= now.notifyPriority &&
                        sunday.windDirection >= now.notifyPriority
                    ) {
                        if (updateState) {
                            stats!!.setExecModerada(now.notifyStart, context)
                        }
                        hit = NoticeHIT(id, NoticeType.MODERATE, NoticeTemp.WEEKEND)
                    }

                    // Both days must beat today's UV and also exceed notifyType. The larger of the
                    // two is carried, and a tie takes Sunday's. Example: today 5, Saturday 7,
                    // Sunday 8 and notifyType 6 give a hit with a peak of 8.
                    if (hit == null &&
                        saturday.uvIndex > today.uvIndex &&
                        sunday.uvIndex > today.uvIndex &&
                        saturday.uvIndex > now.notifyType &&
                        sunday.uvIndex > now.notifyType
                    ) {
                        val peak: Double = if (saturday.uvIndex > sunday.uvIndex) {
                            saturday.uvIndex
                        } else {
                            sunday.uvIndex
                        }
                        hit = NoticeHIT(id, NoticeTemp.WEEKEND, peak)
                    }

                    // diff only compares today with Sunday, and the nested checks then require
                    // Saturday to move the same way. Example: today 5, Saturday 9, Sunday 11,
                    // level 4; diff is -6 and both days are warmer, so the result is TEMP_UP. With
                    // Saturday at 4 there is no weekend hit, and the daily rules run instead.
                    if (hit == null &&
                        saturday.symbolIndex <= 9 &&
                        sunday.symbolIndex <= 9
                    ) {
                        val diff: Double = today.minTemp - sunday.minTemp

                        if (Math.abs(diff) >= now.notifyLevel) {
                            if (diff < 0.0) {
                                if (saturday.minTemp > today.minTemp &&
                                    sunday.minTemp > today.minTemp
                                ) {
                                    hit = NoticeHIT(id, NoticeType.TEMP_UP, NoticeTemp.WEEKEND)
                                }
                            } else if (saturday.minTemp < today.minTemp &&
                                sunday.minTemp < today.minTemp
                            ) {
                                hit = NoticeHIT(id, NoticeType.TEMP_DOWN, NoticeTemp.WEEKEND)
                            }
                        }
                    }
                }
            }
        }

        // The daily fallback covers every locality in the list, not just the first, and with
        // updateState true it can update their counters as well.
        if (hit == null) {
            return findDailyNotice(updateState, list)
        }

        return hit
    }

    /**
     * Saves the hit's meteoID to prefs with setAsistenteExtraMeteoID and puts aviso_ast, type and
     * temp extras on an intent for TiempoActivity. It builds the tap and delete PendingIntents and
     * fills a builder on the ASISTENTE channel. It chooses sound and vibration from the ringer
     * mode and prefs, posts under id 6868 and saves the post time. The catalog must hold a
     * locality for hit.meteoID: the title applies locality!! and throws otherwise.
     */
    private fun sendNotification(hit: NoticeHIT) {
        val intent: Intent = Intent(context, TiempoActivity::class.java)
        val bundle: Bundle = Bundle()

        prefs.setAsistenteExtraMeteoID(hit.meteoID)
        bundle.putBoolean(
            "aviso_ast",
            true
        )
        bundle.putInt(
            "type",
            hit.tipo.value
        )
        bundle.putInt(
            "temp",
            hit.temp.value
        )
        intent.putExtras(bundle)

        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intent)

        // Request code 6868 matches the notification id. From Android 12 (S) on, an app targeting
        // S must state the mutability of a PendingIntent, so FLAG_MUTABLE is paired with
        // FLAG_UPDATE_CURRENT, which keeps the existing PendingIntent and replaces its extras.
        // Earlier versions cancel and recreate it instead.
        val contentIntent: PendingIntent? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> stackBuilder.getPendingIntent(
                6868,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            else -> stackBuilder.getPendingIntent(
                6868,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        }

        val locality: Locality? = locationCatalog.getLocalidad(hit.meteoID)

        // Dismissing the notification broadcasts the notification_cancelled action to
        // DiscardNotifBroadcastReceiver with the type extra notificacion_asistente, which is the
        // value that tells this notification apart from the next-hours one.
        val cancelIntent: Intent = Intent(context, DiscardNotifBroadcastReceiver::class.java)
        cancelIntent.setAction("notification_cancelled")
        cancelIntent.putExtra(
            "type",
            "notificacion_asistente"
        )

        val deleteIntent: PendingIntent? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.getBroadcast(
                context,
                0,
                cancelIntent,
                PendingIntent.FLAG_MUTABLE
            )

            else -> PendingIntent.getBroadcast(
                context,
                0,
                cancelIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, "ASISTENTE")

        builder.setContentIntent(contentIntent)
        builder.setContentText(
            hit.getDescription(context) + " · " + hit.getTempText(
                context
            )
        )
        builder.setContentTitle(
            locality!!.getDisplayName(
                prefs.isGeocoder,
                prefs.isVisitaMapa2,
                prefs.geocoderAddress
            )
        )
        builder.setColor(hit.color)
        builder.setDeleteIntent(deleteIntent)
        builder.setSmallIcon(hit.smallIconResId)
        // The value 1 is NotificationCompat.VISIBILITY_PUBLIC, so the full content is shown on a
        // secure lock screen.
        builder.setVisibility(1)
        builder.setVisibility(1)

        // The large icon is a 30 by 30 bitmap drawn from the drawable's current state. When
        // loadDrawable returns null, no large icon is set.
        val drawable: Drawable? = Util.loadDrawable(
            context,
            hit.badgeIconResId,
            context.theme
        )

        if (drawable != null) {
            builder.setLargeIcon(
                Util.drawableToBitmapScaled(
                    drawable.current,
                    30,
                    30,
                    context.resources
                )
            )
            drawable.level = prefs.defaultMode
        }

        val audioService: Any? = context.getSystemService(
            Context.AUDIO_SERVICE
        )

        // Example: in normal ringer mode with sound on and vibration off, DEFAULT_SOUND is
        // applied. Silent mode always gives DEFAULT_LIGHTS. Any other ringer mode, or a service
        // that is not an AudioManager, leaves the builder's defaults unset.
        if (audioService is AudioManager) {
            when (audioService.getRingerMode()) {
                AudioManager.RINGER_MODE_VIBRATE -> {
                    if (prefs.isVibracionNotif) {
                        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    } else {
                        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    }
                }

                AudioManager.RINGER_MODE_NORMAL -> {
                    if (prefs.isSonidoNotif && prefs.isVibracionNotif) {
                        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
                    } else if (!prefs.isSonidoNotif && prefs.isVibracionNotif) {
                        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    } else if (prefs.isSonidoNotif && !prefs.isVibracionNotif) {
                        builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
                    } else {
                        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    }
                }

                AudioManager.RINGER_MODE_SILENT -> {
                    builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                }

                else -> {
                }
            }
        }

        // Auto-cancel removes the notification when the user taps it and opens TiempoActivity.
        builder.setAutoCancel(true)

        val notificationService: Any? = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        )

        if (notificationService is NotificationManager) {
            val notification: Notification = builder.build()
            val shown: Notification = when {
                channelHelper.canUseXiaomiFeature() -> channelHelper.enableCustomizedIcon(notification)
                else -> notification
            }
            // A fixed id means a newer assistant notice replaces the one already shown.
            // cancelNotifications removes it by the same id.
            notificationService.notify(
                6868,
                shown
            )
            // The post time is only saved when a NotificationManager was available and notify was
            // called.
            prefs.setLastNotificationDate(System.currentTimeMillis())
        }
    }

    /**
     * Example: if getAlertLastUpdate is 30 minutes before now, the difference of 1,800,000 ms is
     * under intervalMs and nothing is checked. The search covers the catalog's notified localities
     * with updateState true, so the counters can change even when no hit results. At most one
     * notification is posted per call.
     */
    fun checkAndNotify() {
        if (Profile.getInstance(context).canShowAssistant() &&
            prefs.isAvisoAsistente &&
            !Util.isAirplaneModeOn(context) &&
            System.currentTimeMillis() - prefs.getAlertLastUpdate() >= intervalMs
        ) {
            val hit: NoticeHIT? = findNoticeForDay(
                true,
                locationCatalog.getNotifiedLocalidades()
            )
            if (hit != null) {
                sendNotification(hit)
            }
        }
    }

    /**
     * Removes both posted notifications by id, 6969 for next hours and 6868 for the assistant.
     * Notices already scheduled through NotificationScheduler are left alone, and clearAllNotices
     * handles those.
     */
    fun cancelNotifications() {
        val service: Any? = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        )

        if (service is NotificationManager) {
            val manager: NotificationManager = service
            manager.cancel(
                6969
            )
            manager.cancel(
                6868
            )
        }
    }

    /**
     * A null locality does nothing. Otherwise any notice already scheduled for this locality is
     * cancelled first, even when the preference, the locality's notificar flag or the profile then
     * stops a new one. The rules scan the 11 hours after the current one in priority order and
     * schedule at most one hit.
     */
    fun notifyNextHours(locality: Locality?) {
        if (locality != null) {
            val id: MeteoID = locality.meteoID
            val stats: NotifExecState? = locality.stats

            NotificationScheduler.cancelNextHoursNotice(context, id)

            val profile: Profile = Profile.getInstance(context)

            if (prefs.isAvisoProximasHoras && locality.notificar && profile.canShowNextHours()) {
                val viewModel: LocalityForecast? =
                    CatalogoLocalidades
                        .getInstance(context)
                        .getLocalidadViewModel(locality, context)

                if (viewModel != null) {
                    val today: DayForecast? = viewModel.firstPrediction
                    val tomorrow: DayForecast? = viewModel.secondPrediction

                    if (today != null && tomorrow != null) {
                        val todayHours: List<HourForecast> = today.hours
                        val upcoming: ArrayList<HourForecast> = ArrayList()
                        val currentHour: PredHour? = viewModel.currentHour

                        if (currentHour != null) {
                            val now: HourForecast? = today.findHour(currentHour)

                            if (now != null) {
                                // Look at the next 11 hours, continuing into tomorrow if needed
                                for (index in (now.index + 1) until todayHours.size) {
                                    if (upcoming.size < 11) {
                                        upcoming.add(todayHours[index])
                                    } else {
                                        break
                                    }
                                }

                                if (upcoming.size < 11) {
                                    val tomorrowHours: List<HourForecast> = tomorrow.hours

                                    for (index in tomorrowHours.indices) {
                                        if (upcoming.size < 11) {
                                            upcoming.add(tomorrowHours[index])
                                        } else {
                                            break
                                        }
                                    }
                                }

                                var hit: NoticeHIT? = null
                                // Notice time: four hours before the event, or in five seconds if that has passed
                                var scheduleTime = 0L

                                // Every rule here computes a send time four hours (14,400,000 ms)
                                // before the hour. If that time has passed, it uses five seconds
                                // from now instead. A matching hour is skipped when containsTime
                                // reports that time, and the loop then tries the next hour.
                                // Example: for an event hour starting two hours from now, four
                                // hours before is already past, so the send time is now plus 5 s.
                                for (hour in upcoming) {
                                    val symbolIndex = hour.symbolIndex

                                    if (symbolIndex in 34..39 && hour.precipitationProbability >= now.notifyPriority) {
                                        scheduleTime = hour.time - 14400000L

                                        if (System.currentTimeMillis() > scheduleTime) {
                                            scheduleTime = System.currentTimeMillis() + 5000L
                                        }
                                        if (!hour.containsTime(scheduleTime)) {
                                            hit = if (symbolIndex >= 36) {
                                                NoticeHIT(id, NoticeType.HAIL, NoticeTemp.NEXT_HOURS)
                                            } else {
                                                NoticeHIT(id, NoticeType.STORMS, NoticeTemp.NEXT_HOURS)
                                            }
                                            break
                                        }
                                    }
                                }

                                // Unlike the daily rules, stats!! here is not guarded by
                                // updateState, so a locality with null stats throws once the storm
                                // rule finds nothing. When a hit occurs, notifyEnd is passed to
                                // setExecNieve.
                                if (hit == null && stats!!.execNieve < now.notifyEnd) {
                                    for (hour in upcoming) {
                                        val symbolIndex = hour.symbolIndex

                                        if ((symbolIndex in 24..27 ||
                                                    symbolIndex == 32 ||
                                                    symbolIndex == 33) &&
                                            hour.precipitation >= now.notifyValue &&
                                            hour.precipitationProbability >= now.notifyPriority
                                        ) {
                                            scheduleTime = hour.time - 14400000L

                                            if (System.currentTimeMillis() > scheduleTime) {
                                                scheduleTime = System.currentTimeMillis() + 5000L
                                            }
                                            if (!hour.containsTime(scheduleTime)) {
                                                hit = NoticeHIT(id, NoticeType.SNOW, NoticeTemp.NEXT_HOURS)
                                                stats.setExecNieve(now.notifyEnd, context)
                                                break
                                            }
                                        }
                                    }
                                }

                                if (hit == null) {
                                    for (hour in upcoming) {
                                        val symbolIndex = hour.symbolIndex

                                        if (symbolIndex in 28..29 &&
                                            hour.precipitation.roundToInt() >= now.notifyColor &&
                                            hour.precipitationProbability >= now.notifyPriority
                                        ) {
                                            scheduleTime = hour.time - 14400000L

                                            if (System.currentTimeMillis() > scheduleTime) {
                                                scheduleTime = System.currentTimeMillis() + 5000L
                                            }
                                            if (!hour.containsTime(scheduleTime)) {
                                                hit = NoticeHIT(id, NoticeType.STRONG, NoticeTemp.NEXT_HOURS)
                                                break
                                            }
                                        }
                                    }
                                }

                                // Gated by execModerada against notifyStart. Note that here the
                                // moderate rule runs before the wind rule, whereas findDailyNotice
                                // tries its UV and wind rule first.
                                if (hit == null && stats!!.execModerada < now.notifyStart) {
                                    for (hour in upcoming) {
                                        val symbolIndex = hour.symbolIndex

                                        if (symbolIndex in 14..17 &&
                                            hour.precipitationProbability >= now.notifyPriority
                                        ) {
                                            scheduleTime = hour.time - 14400000L

                                            if (System.currentTimeMillis() > scheduleTime) {
                                                scheduleTime = System.currentTimeMillis() + 5000L
                                            }
                                            if (!hour.containsTime(scheduleTime)) {
                                                hit = NoticeHIT(id, NoticeType.MODERATE, NoticeTemp.NEXT_HOURS)
                                                stats.setExecModerada(now.notifyStart, context)
                                                break
                                            }
                                        }
                                    }
                                }

                                // Not gated by stats. The hit carries that hour's wind speed.
                                if (hit == null) {
                                    for (hour in upcoming) {
                                        if (hour.windSpeed >= now.notifyType) {
                                            scheduleTime = hour.time - 14400000L

                                            if (System.currentTimeMillis() > scheduleTime) {
                                                scheduleTime = System.currentTimeMillis() + 5000L
                                            }
                                            if (!hour.containsTime(scheduleTime)) {
                                                hit = NoticeHIT(id, NoticeTemp.NEXT_HOURS, hour.windSpeed)
                                                break
                                            }
                                        }
                                    }
                                }

                                // The heat rule uses the same strict dew point above 20 and
                                // temperature above 30 as buildSummary's isTemp. It is gated by
                                // execChs against notifyTime, and a hit passes notifyTime to
                                // setExecChs.
                                if (hit == null && stats!!.execChs < now.notifyTime) {
                                    for (hour in upcoming) {
                                        val dewPoint = hour.dewPoint
                                        val temperature = hour.temperature

                                        if (dewPoint > 20.0 && temperature > 30.0) {
                                            scheduleTime = hour.time - 14400000L

                                            if (System.currentTimeMillis() > scheduleTime) {
                                                scheduleTime = System.currentTimeMillis() + 5000L
                                            }
                                            if (!hour.containsTime(scheduleTime)) {
                                                hit = NoticeHIT(id, NoticeType.CHS, NoticeTemp.NEXT_HOURS)
                                                stats.setExecChs(now.notifyTime, context)
                                                break
                                            }
                                        }
                                    }
                                }

                                // scheduleTime can still hold the time of a matching hour that was
                                // rejected, but a non-null hit is always set in the same step as
                                // its own send time, so only a real hit is ever scheduled.
                                if (hit != null && scheduleTime > 0L) {
                                    NotificationScheduler.scheduleNextHoursNotice(
                                        context,
                                        hit,
                                        scheduleTime
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first match in this order: radar, code 41, code 40, precipitation symbols, wind,
     * temperature, then the remaining codes. Example: code 20 with isWind gives VIENTO because the
     * wind check comes before 20..21, while code 16 with isWind gives LLUVIA_NUBOSIDAD. Codes 9
     * and 3..5 give RGB only when the latitude is strictly between -70 and 70, so code 4 at
     * latitude 75 gives TEMPERATURA.
     */
    fun getMapType(locality: Locality): TipoMapa {
        val summary: WeatherSummary? = buildSummary(locality)

        if (summary != null) {
            val controller: PaisesControlador =
                PaisesControlador.getInstance(context)
            val current: CountryConfig = controller.getPaisActual()
            val target: CountryConfig? = controller.findCountry(locality.pais)
            val code: Int = summary.weatherCode

            // The && evaluates target!! only after isRadar and the current country's radar flag
            // are both true. If findCountry finds no country for locality.pais at that point, it
            // throws.
            if (summary.isRadar && current.radar && target!!.radar) {
                return TipoMapa.RADAR
            } else if (code == 41) {
                return TipoMapa.LLUVIA_NIEVE
            } else if (code == 40) {
                return TipoMapa.VIENTO
            } else if (code in 36..39) {
                return TipoMapa.LLUVIA_NUBOSIDAD
            } else if (code in 34..35) {
                return TipoMapa.LLUVIA_NUBOSIDAD
            } else if (code in 24..27 || code in 32..33) {
                return TipoMapa.LLUVIA_NUBOSIDAD
            } else if (code in 28..29) {
                return TipoMapa.LLUVIA_NUBOSIDAD
            } else if (code in 14..17) {
                return TipoMapa.LLUVIA_NUBOSIDAD
            } else if (summary.isWind) {
                return TipoMapa.VIENTO
            } else if (summary.isTemp) {
                return TipoMapa.TEMPERATURA
            } else if (code in 20..21 || code in 30..31) {
                return TipoMapa.LLUVIA_NUBOSIDAD
            } else if (code in 12..13) {
                return TipoMapa.LLUVIA_NUBOSIDAD
            } else if (code == 9 && locality.latitud < 70.0 && locality.latitud > -70.0) {
                return TipoMapa.RGB
            } else if (code in 3..5 && locality.latitud < 70.0 && locality.latitud > -70.0) {
                return TipoMapa.RGB
            } else if (code == 2) {
                return TipoMapa.TEMPERATURA
            } else {
                return TipoMapa.TEMPERATURA
            }
        }

        return TipoMapa.TEMPERATURA
    }

    /**
     * Runs the same Friday and daily logic for a single locality with updateState false, so no
     * NotifExecState counter is read or changed. The result can therefore differ from what
     * checkAndNotify would post when a counter blocks a rule there.
     */
    fun findNoticeFor(localidad: Locality): NoticeHIT? {
        val list: ArrayList<Locality> = ArrayList()

        list.add(localidad)

        return findNoticeForDay(false, list)
    }

    /**
     * This is the send side of the notices that notifyNextHours schedules. It requires the
     * locality to still be in the catalog, the next-hours preference, the locality's notificar
     * flag, airplane mode off and the same hourly gap as checkAndNotify. It does not check the
     * profile. The notification goes on channel PROX_HORAS under id 6969, so a newer next-hours
     * notice replaces the one shown.
     */
    fun sendNextHoursNotification(hit: NoticeHIT) {
        val locality = locationCatalog.getLocalidad(hit.meteoID)

        if (locality != null &&
            prefs.isAvisoProximasHoras &&
            locality.notificar &&
            !Util.isAirplaneModeOn(context) &&
            System.currentTimeMillis() - prefs.getAlertLastUpdate() >= intervalMs
        ) {
            val resources: Resources = context.resources
            val intent: Intent = Intent(context, TiempoActivity::class.java)
            val bundle: Bundle = Bundle()

            prefs.setProxHorasExtraMeteoID(hit.meteoID)
            bundle.putBoolean(
                "aviso_wc",
                true
            )

            val value: Int = hit.tipo.value
            // The same key names the int type extra on the tap intent and the string extra on the
            // dismiss intent, whose value notificacion_proximas_horas marks this notification type
            // for DiscardNotifBroadcastReceiver.
            val extraKey: String = rvFlofJuRCqDlJ.vGXAfUq

            bundle.putInt(
                extraKey,
                value
            )
            intent.putExtras(bundle)

            val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)

            stackBuilder.addNextIntentWithParentStack(intent)

            val pendingIntent = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    stackBuilder.getPendingIntent(
                        6969,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                else -> {
                    stackBuilder.getPendingIntent(
                        6969,
                        PendingIntent.FLAG_CANCEL_CURRENT
                    )
                }
            }

            val d: Intent =
                Intent(context, DiscardNotifBroadcastReceiver::class.java)

            d.setAction("notification_cancelled")

            d.putExtra(
                extraKey,
                "notificacion_proximas_horas"
            )

            val pendingCancel: PendingIntent? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        d,
                        PendingIntent.FLAG_MUTABLE
                    )

                else -> PendingIntent.getBroadcast(
                    context,
                    0,
                    d,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            val f: NotificationCompat.Builder =
                NotificationCompat.Builder(context, "PROX_HORAS")

            // fillBuilder sets the title, text, color, large icon, both intents and a small icon.
            // The calls after it set the same intents again and replace the small icon with
            // hit.smallIconResId, because on a NotificationCompat.Builder the last setter wins.
            fillBuilder(hit, pendingIntent, pendingCancel, locality, resources, f)

            f.setContentIntent(pendingIntent)
            f.setDeleteIntent(pendingCancel)
            f.setSmallIcon(hit.smallIconResId)
            f.setVisibility(1)

            val h: Any? = context.getSystemService(
                Context.AUDIO_SERVICE
            )

            if (h is AudioManager) {
                val audioManager: AudioManager = h

                when (audioManager.getRingerMode()) {

                    AudioManager.RINGER_MODE_VIBRATE -> {
                        if (prefs.isVibracionNotif) {
                            f.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        } else {
                            f.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                        }
                    }

                    AudioManager.RINGER_MODE_NORMAL -> {
                        if (prefs.isSonidoNotif && prefs.isVibracionNotif) {
                            f.setDefaults(NotificationCompat.DEFAULT_ALL)
                        } else if (!prefs.isSonidoNotif && prefs.isVibracionNotif) {
                            f.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        } else if (prefs.isSonidoNotif && !prefs.isVibracionNotif) {
                            f.setDefaults(NotificationCompat.DEFAULT_SOUND)
                        } else {
                            f.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                        }
                    }

                    AudioManager.RINGER_MODE_SILENT -> {
                        f.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    }

                    else -> {
                    }
                }
            }

            f.setAutoCancel(true)

            val manager: Any? = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            )

            if (manager is NotificationManager) {
                val notificationManager: NotificationManager =
                    manager

                var notification: Notification = f.build()

                if (channelHelper.canUseXiaomiFeature()) {
                    notification = channelHelper.enableCustomizedIcon(notification)
                }

                notificationManager.notify(
                    6969,
                    notification
                )
                prefs.setLastNotificationDate(System.currentTimeMillis())
            }
        }
    }

    /**
     * Fills a builder with a 40 by 40 large icon from hit.widgetIconResId, the locality's display
     * name as the title, the description and temperature text joined by " · ", the hit's color,
     * the given intents, and widgetIconResId as the small icon. resources must not be null, since
     * it is passed with !!. It also saves the hit's meteoID through setProxHorasExtraMeteoID, as
     * sendNextHoursNotification does before calling it.
     */
    fun fillBuilder(
        hit: NoticeHIT, pendingIntent: PendingIntent?,
        pendingDelete: PendingIntent?, localidad: Locality, resources: Resources?,
        builder: NotificationCompat.Builder
    ) {
        val bundle2: Bundle = Bundle()

        // The bundle and task stack built here are not attached to the builder. Only the supplied
        // pendingIntent and pendingDelete end up on the notification.
        prefs.setProxHorasExtraMeteoID(hit.meteoID)
        bundle2.putBoolean(
            "aviso_wc",
            true
        )
        bundle2.putInt(
            "type",
            hit.tipo.value
        )

        val intent2: Intent = Intent(context, TiempoActivity::class.java)
        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)

        stackBuilder.addNextIntentWithParentStack(intent2)

        val drawable: Drawable? = Util.loadDrawable(
            context,
            hit.widgetIconResId,
            context.theme
        )

        builder.setLargeIcon(
            Util.drawableToBitmapScaled(
                drawable,
                40,
                40,
                resources!!
            )
        )
        builder.setContentTitle(
            localidad.getDisplayName(
                prefs.isGeocoder,
                prefs.isVisitaMapa2,
                prefs.geocoderAddress
            )
        )
        builder.setContentText(
            hit.getDescription(context) + " · " + hit.getTempText(
                context
            )
        )
        builder.setColor(hit.color)
        builder.setContentIntent(pendingIntent)
        builder.setDeleteIntent(pendingDelete)
        builder.setSmallIcon(hit.widgetIconResId)
    }

    /**
     * Cancels the scheduled next-hours notice for every locality in the catalog, using the context
     * passed in rather than the wrapped field. Notifications already posted stay visible, and
     * cancelNotifications removes those.
     */
    fun clearAllNotices(context: Context) {
        val scheduler = NotificationScheduler

        for (locality in locationCatalog.localidades) {
            scheduler.cancelNextHoursNotice(context, locality.meteoID)
        }
    }

    /**
     * Returns "..." only for a null summary. Code 0, the no-data default, takes the else text. For
     * codes under 14 or 20..21, isWind returns the formatted peak wind speed first, then isTemp
     * returns a fixed text, and otherwise the code's text is returned.
     */
    fun getDescription(localidad: Locality, resources: Resources?): String {
        val summary: WeatherSummary? = buildSummary(localidad)

        if (summary != null) {
            // A null resources argument falls back to the locale-wrapped context's resources, so
            // the text follows the locale chosen at construction.
            val res: Resources = resources ?: context.resources
            val text: String

            when (summary.weatherCode) {
                2, 3 -> {
                    text = res.getString(2131952567)
                }

                4 -> {
                    text = res.getString(2131952577)
                }

                5 -> {
                    text = res.getString(2131952564)
                }

                6, 7 -> {
                    text = res.getString(2131952562)
                }

                8, 9 -> {
                    text = res.getString(2131952573)
                }

                10, 11 -> {
                    text = res.getString(2131952582)
                }

                12, 13 -> {
                    text = res.getString(2131952568)
                }

                14, 15 -> {
                    text = res.getString(2131952569)
                }

                16, 17 -> {
                    text = res.getString(2131952570)
                }

                18, 19 -> {
                    text = res.getString(2131952571)
                }

                20, 21 -> {
                    text = res.getString(2131952559)
                }

                22, 23 -> {
                    text = res.getString(2131952560)
                }

                24, 25 -> {
                    text = res.getString(2131952574)
                }

                26, 27 -> {
                    text = res.getString(2131952575)
                }

                28, 29 -> {
                    text = res.getString(2131952572)
                }

                30, 31 -> {
                    text = res.getString(2131952561)
                }

                32, 33 -> {
                    text = res.getString(2131952576)
                }

                34, 35 -> {
                    text = res.getString(2131952579)
                }

                36, 37 -> {
                    text = res.getString(2131952566)
                }

                38, 39 -> {
                    text = res.getString(2131952581)
                }

                40 -> {
                    text = res.getString(2131952580)
                }

                41 -> {
                    text = res.getString(2131952583)
                }

                else -> {
                    text = res.getString(2131952565)
                }
            }

            // Example: code 20 with isWind returns the formatted peak instead of the code text,
            // and code 5 with only isTemp returns the fixed text. Code 14 keeps its own text even
            // when isWind is set, because 14 is neither under 14 nor in 20..21.
            if (summary.weatherCode == 20 || summary.weatherCode == 21 || summary.weatherCode < 14) {
                if (summary.isWind) {
                    return formatter.formatLowTemperature(summary.peakValue)
                }
                if (summary.isTemp) {
                    return res.getString(2131952563)
                }
            }

            return text
        }

        return "..."
    }

    companion object

    /**
     * weatherCode 0 means no symbol was recorded. peakValue is the largest wind speed in the window.
     * isWind means that peak exceeded the current hour's notifyType.
     */
    private inner class WeatherSummary {
        var weatherCode: Int = 0
        var peakValue: Double = 0.0
        var isWind: Boolean = false
        /**
         * Set when any window hour has a dew point above 20 and a temperature above 30. getMapType
         * only uses it after the precipitation and wind cases have failed.
         */
        var isTemp: Boolean = false
        /**
         * Set by the current hour or the second window hour. getMapType also needs both the
         * current country and the locality's country to support radar before it returns RADAR.
         */
        var isRadar: Boolean = false
    }

}
