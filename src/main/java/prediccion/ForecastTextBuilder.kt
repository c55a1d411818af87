package prediccion

import android.content.Context
import android.content.res.Resources
import config.PreferenciasStore
import config.UnitsFormatter
import localidad.Locality
import utiles.DateFormatter
import utiles.IconIdTable
import utiles.Util

// This class creates the text predictions.
class ForecastTextBuilder(mode: Int?, dia: DayForecast, forecastNextDay: DayForecast?, localidad: Locality, relativeTime: Long, viento: String, context: Context) {
    private val today: DayForecast
    private val nextDay: DayForecast?
    private var result: String = ""
    private val wind: String
    private val sunriseTime: Long
    private val noonTime: Long
    private val sunsetTime: Long
    private val duration: Long
    private val context: Context
    private val resources: Resources
    private val formatter: UnitsFormatter
    private val referenceTime: Long
    private val windLabel: String
    private val weatherLabel: String

    init {
        today = dia
        nextDay = forecastNextDay
        this.context = context
        resources = context.resources
        formatter = UnitsFormatter(context)
        val preferenciasStore = PreferenciasStore.getInstance(context)
        // Preference reads whose values are not used here.
        preferenciasStore.isGeocoder
        preferenciasStore.isVisitaMapa2
        preferenciasStore.getGeocoderAddress()
        // Morning runs from sunriseTime to noonTime, afternoon from noonTime to sunsetTime, and
        // night from sunsetTime to duration.
        sunriseTime = dia.dawnTime
        sunsetTime = dia.dusk
        referenceTime = relativeTime
        duration = dia.endTime
        this.wind = viento
        val slot = IconIdTable.getInstance()!!.getSlotIndex(dia.cloudCover)
        weatherLabel = formatter.formatWindSpeed(dia.cloudCover.toDouble()).lowercase()
        windLabel = formatter.getWindDirection(slot).lowercase()
        // Requires at least 13 hours; hour 12 sets the split between morning and afternoon.
        noonTime = dia.hours[12].time
        // Any other mode, including null, leaves result empty, so getPrediction returns "".
        when (mode) {
            0 -> result = buildDailyText()
            1 -> result = buildForecastText(1)
            2 -> result = buildForecastText(2)
        }
    }

    // Summary of the hours: hour of the maximum temperature, minimum and maximum temperature, best gust and its wind label.
    fun summarizeHours(horas_hoy: ArrayList<HourForecast>): Array<String?> {
        val size = horas_hoy.size
        // Initialise the result variable.
        var mejorRafagaDia = 0.0 //Best gust of the day.
        var maxTemp = -1e6 //Maximum temperature value.
        var hora_max_temp = "" //Hour of the maximum temperature.
        var minTemp = 1e6 //Minimum temperature value.
        var tempMax = 0.0 //Temperature with value maximum.
        var tempMin = 0.0 //Temperature with value minimum.
        var vientoRafaga = 0.0 //Wind value at the hour of the best gust.
        for (i in 0 until size) {
            // Set the best gust of wind.
            if (horas_hoy[i].windSpeed > mejorRafagaDia) {
                mejorRafagaDia = horas_hoy[i].windSpeed
                vientoRafaga = horas_hoy[i].precipitation
            }
            // Set the temperatures more highs of the day.
            if (maxTemp < horas_hoy[i].temperature) {
                maxTemp = horas_hoy[i].temperature
                hora_max_temp = horas_hoy[i].formatTime(
                    DateFormatter.getInstance()!!.timeFormatter(
                        context
                    )
                )
                tempMax = horas_hoy[i].temperature
            }
            // Set the temperatures minimum of the day.
            if (minTemp > horas_hoy[i].temperature) {
                minTemp = horas_hoy[i].temperature
                tempMin = horas_hoy[i].temperature
            }
        }
        // Set the result in array.
        val result = arrayOfNulls<String>(5)
        result[0] = hora_max_temp
        result[1] = formatter.formatTemperatureWithScale(tempMin)
        result[2] = formatter.formatTemperatureWithScale(tempMax)
        result[3] = mejorRafagaDia.toString()
        result[4] = formatter.formatWindRangeLabel(vientoRafaga, mejorRafagaDia)
        return result
    }

    fun describeTrend(dia_pintado: DayForecast, dia_proximo: DayForecast): Array<String?> {
        val result = arrayOfNulls<String>(3)
        val todayHours = dia_pintado.hours
        val nextDayHours = dia_proximo.hours
        var maxGust = 0.0
        var gustStatus = ""
        val size = todayHours.size
        var maxTemperatureTomorrow = -1e6
        var maxTemperatureToday = -1e6
        for (i in 0 until size) {
            if (todayHours[i].windSpeed > maxGust) {
                maxGust = todayHours[i].windSpeed
                gustStatus = resources.getString(R.string.status_maxima)
            }
            if (maxTemperatureToday < todayHours[i].temperature) {
                maxTemperatureToday = todayHours[i].temperature
            }
        }
        val size2 = nextDayHours.size
        for (i in 0 until size2) {
            // maxGust carries over from today, so tomorrow's status replaces today's only when
            // tomorrow's value is strictly higher. When no hour in either day is above 0, the
            // status stays empty.
            if (nextDayHours[i].windSpeed > maxGust) {
                maxGust = nextDayHours[i].windSpeed
                gustStatus = resources.getString(R.string.status_rabioso)
            }
            if (maxTemperatureTomorrow < nextDayHours[i].temperature) {
                maxTemperatureTomorrow = nextDayHours[i].temperature
            }
        }
        // toInt truncates toward zero, so a day 4.9 degrees cooler counts as 4 and gives
        // tendencia_bajar, not the strong fall. The branches below cover every integer: above 4,
        // below -4, -1 to 1, 2 to 4, and -4 to -2.
        val difference = (maxTemperatureToday - maxTemperatureTomorrow).toInt()
        if (difference > 4) {
            result[2] = resources.getString(R.string.tendencia_bajar_fuerte)
        } else if (difference < -4) {
            result[2] = resources.getString(R.string.tendencia_subir_fuerte)
        } else if (difference > -2 && difference < 2) {
            result[2] = resources.getString(R.string.tendencia_mantener)
        } else if (difference > 1 && difference <= 4) {
            result[2] = resources.getString(R.string.tendencia_bajar)
        } else if (difference < -1 && difference >= -4) {
            result[2] = resources.getString(R.string.tendencia_subir)
        }
        result[0] = formatter.formatWindSpeed(maxGust)
        result[1] = gustStatus
        return result
    }

    // Average temperature of each period of the day.
    fun buildSummary(mode: Int?): Array<String?> {
        // Set the temperatures of the day: morning, afternoon and night.
        val temperaturasPeriodo =
            splitIntoPeriods(today.hours, sunriseTime, sunsetTime, noonTime, duration)
        // Get the rounded averages of each period.
        return roundAverages(0, temperaturasPeriodo)
    }

    // Temperatures of the morning, afternoon and night as comma separated lists.
    fun splitIntoPeriods(
        horas_hoy: ArrayList<HourForecast>,
        sunriseTime: Long,
        sunsetTime: Long,
        noonTime: Long,
        duration: Long
    ): Array<String?> {
        val size = horas_hoy.size
        var morning = ""
        var afternoon = ""
        var night = ""
        for (i in 0 until size) {
            val time = horas_hoy[i].time
            // Bounds are strict, so an hour equal to sunriseTime, noonTime, sunsetTime or duration
            // lands in no period. Temperatures are joined with Double.toString, for example
            // "12.5,13.0".
            if (time > sunriseTime && time < noonTime) {
                if (morning == "") {
                    morning = morning + horas_hoy[i].temperature
                } else {
                    morning = morning + "," + horas_hoy[i].temperature
                }
            }
            if (time > noonTime && time < sunsetTime) {
                if (afternoon == "") {
                    afternoon = afternoon + horas_hoy[i].temperature
                } else {
                    afternoon = afternoon + "," + horas_hoy[i].temperature
                }
            }
            if (time > sunsetTime && time < duration) {
                if (night == "") {
                    night = night + horas_hoy[i].temperature
                } else {
                    night = night + "," + horas_hoy[i].temperature
                }
            }
        }
        return arrayOf<String?>(morning, afternoon, night)
    }

    // Period temperature rounding.
    fun roundAverages(start: Int, temperturas: Array<String?>): Array<String?> {
        var sum: Double
        val result = arrayOfNulls<String>(3)
        var i = start
        val length = temperturas.size
        // Entries before start stay null, and a null entry in the range throws on !!.
        while (i < length) {
            val array = temperturas[i]!!.split(",".toRegex()).toTypedArray()
            sum = 0.0
            var j = 0
            val length_per = array.size
            while (j < length_per) {
                if (array[j] != "") {
                    sum = sum + array[j].toDouble()
                }
                j++
            }
            // The sum is rounded before it is divided, so the average can keep a fraction.
            // "12.4,13.4" sums to 25.8, rounds to 26 and gives 13.0, while "12,13" gives 12.5. An
            // empty period splits into one empty item and averages to 0.0.
            result[i] = formatter.formatTemperatureWithScale(Math.round(sum).toDouble() / array.size)
            i++
        }
        return result
    }

    // Returns the last built prediction text.
    fun getPrediction(): String {
        return result
    }

    // Weather textual prediction builder.
    fun buildDailyText(): String {
        val periodos = collectPeriodSummaries(
            today.hours, sunriseTime, sunsetTime, noonTime,
            duration, 0.0
        )
        val summary: Array<String?>
        // "1" means all three periods share one description, so the single-sentence template is
        // used.
        if ((periodos[0] == "1")) {
            summary = buildSummary(1)
            // Same sky description for the whole day.
            result =
                String.format(
                    resources.getString(R.string.pred_hoy_sinrelto),
                    periodos[1], summary[0], summary[1], summary[2]
                ) + " " +
                        String.format(
                            resources.getString(R.string.pred_viento_descision),
                            windLabel, wind
                        )
        } else {
            summary = buildSummary(1)
            // Getting the first part of the text.
            val p1 = String.format(
                resources.getString(R.string.pred_hoy_primerpart),
                periodos[1], summary[0]
            )
            // Getting the second part of the text.
            val p2 = String.format(
                resources.getString(R.string.pred_hoy_segundopart),
                periodos[2], summary[1]
            )
            // Getting the third part of the text.
            val p3 = if (periodos[3] != null && summary[2] != null) {
                String.format(
                    resources.getString(R.string.pred_hoy_tercerpart),
                    periodos[3], summary[2]
                )
            } else {
                ""
            }
            // Getting the fourth part of the text.
            val p4 = String.format(
                resources.getString(R.string.pred_viento_descision),
                windLabel, wind
            )
            // Now insert all four parts of the text together to form the entire text.
            result = "$p1 $p2 $p3 $p4"
        }
        // Returns body text capitalized.
        return Util.capitalize(result)
    }

    // Weather textual prediction builder: mode 1 for today, otherwise for other days (with the next day when today is shown).
    fun buildForecastText(mode: Int): String {
        // Hour summary of the day.
        val day = summarizeHours(today.hours)
        // Period summaries of the day, marking the period of the best gust.
        val data_hoy = collectPeriodSummaries(
            today.hours, sunriseTime, sunsetTime, noonTime,
            duration, day[3]!!.toDouble()
        )
        var cambio = ""
        // String.format prints a null argument as "null", so an unmatched gust period is replaced
        // with an empty string.
        if (data_hoy[5] == null) {
            data_hoy[5] = ""
        }

        // Sky description of the most significant period.
        val periodo_dia: String?
        if (data_hoy[4] == resources.getString(R.string.turno_mañana).lowercase()) { // The period morning of the day.
            periodo_dia = data_hoy[1]
        } else if (data_hoy[4] ==
            resources.getString(R.string.turno_tarde).lowercase()
        ) { // The period afternoon of the day.
            periodo_dia = data_hoy[2]
        } else {
            periodo_dia = data_hoy[3]
        }
        // Setting the first part of the text prediction.
        val p1: String
        if (mode == 1) { // Today's forecast.
            p1 = String.format(resources.getString(R.string.pred_hoy), mostFrequentName(today))
        } else {
            // The combined today-and-tomorrow text is built only when the day is today and a next
            // day exists, and it is returned without Util.capitalize. Otherwise the pred_fecha
            // text is used.
            if ((today.isToday) && (nextDay != null)) {
                val today_wind = formatter.getWindDirection(
                    IconIdTable.getInstance()!!.getSlotIndex(today.cloudCover)
                ).lowercase()
                val next_wind = formatter.getWindDirection(
                    IconIdTable.getInstance()!!.getSlotIndex(nextDay.cloudCover)
                ).lowercase()
                // Wind of the next day, only when it changes.
                val viento_manana = if (next_wind == today_wind) {
                    ""
                } else {
                    resources.getString(R.string.pred_hoy_viento_manana) + next_wind
                }
                val tendencia = describeTrend(today, nextDay)
                val estado_manana = mostFrequentName(nextDay)
                if (mostFrequentName(today) != estado_manana) {
                    cambio = resources.getString(R.string.pred_cambio_estado)
                }
                val parte1 =
                    String.format(resources.getString(R.string.pred_class_hoy), mostFrequentName(today))
                val parte2 =
                    String.format(resources.getString(R.string.pred_class_temperatura), day[1], day[2])
                val parte3 = String.format(
                    resources.getString(R.string.pred_class_maña),
                    tendencia[2], cambio, estado_manana
                )
                val parte4 = String.format(
                    resources.getString(R.string.pred_viento_manana),
                    today_wind, viento_manana, tendencia[0], tendencia[1]
                )
                result = "$parte1 $parte2 $parte3 $parte4"
                return result
            }
            // Forecast for another day.
            p1 = String.format(
                resources.getString(R.string.pred_fecha),
                mostFrequentName(today)
            )
        }
        // Set the second part of the prediction.
        val p2: String
        // The period description is left out when it equals the day's most frequent description,
        // so it is not stated twice.
        if (periodo_dia == mostFrequentName(today)) {
            p2 = "."
        } else {
            p2 = String.format(
                resources.getString(R.string.pred_hoy_manha_tarde),
                periodo_dia, data_hoy[4]
            )
        }
        // Set the third part of the prediction.
        val p3 = " " + String.format(
            resources.getString(R.string.pred_temp),
            day[1], day[2], day[0]
        )
        // Set the fourth part of the prediction.
        val p4 = " " + String.format(
            resources.getString(R.string.pred_hoy_lluvias),
            today.getConditionText(context).lowercase(),
            day[4], data_hoy[5]
        )
        // Setting all the parts of the text prediction.
        result = "$p1$p2$p3$p4"
        // Returns body text capitalized.
        return Util.capitalize(result)
    }

    // Short description of the most frequent weather symbol of the day.
    fun mostFrequentName(dia_pintado: DayForecast): String {
        val days_hours = dia_pintado.hours
        val days_counter = IntArray(dia_pintado.hours.size)
        // Count, for each hour, how many hours share its symbol.
        for (i in 0..<dia_pintado.hours.size) {
            var counter = 0
            for (j in 0..<dia_pintado.hours.size) {
                if (days_hours[i].symbolIndex == days_hours[j].symbolIndex) {
                    counter++
                }
            }
            days_counter[i] = counter
        }
        //Get the max in array.
        var max = 0
        var counter = 0
        for (i in days_counter.indices) {
            // The strict comparison keeps the earliest hour on ties: symbols 3,3,5 count as 2,2,1
            // and hour 0 wins. An empty hour list fails on hours[0].
            if (counter < days_counter[i]) {
                counter = days_counter[i]
                max = i
            }
        }
        return dia_pintado.hours[max].getShortDescription(resources).lowercase()
    }

    // Summarises each period of the day: highest symbol description per period, whether all periods match,
    // the period with the highest symbol and the period of the hour matching the given value.
    fun collectPeriodSummaries(
        horas_hoy: ArrayList<HourForecast>,
        sunriseTime: Long,
        sunsetTime: Long,
        noonTime: Long,
        duration: Long,
        nieve: Double
    ): Array<String?> {
        var ambiguo = 0x0
        var ambiguo2 = "" //:morning
        var maxAfternoon = 0x0
        var afternoon = "" //:afternoon
        var ambiguo3 = "" //:night
        var maxEvening = 0x0
        val salida_dia = arrayOfNulls<String>(6)
        val hours = horas_hoy.size
        for (i in 0 until hours) { // hours size of the day.
            val time = horas_hoy[i].time
            val windSpeed = horas_hoy[i].windSpeed
            // Morning.
            if (time > sunriseTime && time < noonTime) {
                // The best-gust value arrives as a Double parsed back from Double.toString, which
                // round-trips exactly, so this equality can match the hour it came from. When
                // several hours match, the last one in list order sets index 5.
                if ((nieve == windSpeed) && ("" == "")) {
                    salida_dia[5] = resources.getString(R.string.turno_mañana).lowercase()
                }
                // Only a symbolIndex above the running maximum, which starts at 0, sets a
                // description, so a period whose symbols are all 0 or below leaves its entry null.
                if (ambiguo < horas_hoy[i].symbolIndex) {
                    ambiguo = horas_hoy[i].symbolIndex
                    ambiguo2 = horas_hoy[i].getShortDescription(resources)
                    salida_dia[1] = ambiguo2.lowercase() // en lowercase
                }
                // Afternoon.
            } else if (time >= noonTime && time < sunsetTime) {
                if ((nieve == windSpeed) && ("" == "")) {
                    salida_dia[5] = resources.getString(R.string.turno_tarde).lowercase()
                }
                if (maxAfternoon < horas_hoy[i].symbolIndex) {
                    maxAfternoon = horas_hoy[i].symbolIndex
                    afternoon = horas_hoy[i].getShortDescription(resources)
                    salida_dia[2] = afternoon.lowercase() // en lowercase
                }
                // Night.
            } else if (time > sunsetTime && time < duration) {
                if ((nieve == windSpeed) && ("" == "")) {
                    salida_dia[5] =
                        resources.getString(R.string.turno_noche).lowercase()
                }
                if (maxEvening < horas_hoy[i].symbolIndex) {
                    maxEvening = horas_hoy[i].symbolIndex
                    ambiguo3 = horas_hoy[i].getShortDescription(resources)
                    salida_dia[3] = ambiguo3.lowercase() // en lowercase
                }
            } else if ((nieve == windSpeed) && ("" == "")) {
                salida_dia[5] = resources.getString(R.string.turno_nieve).lowercase()
            }
        }
        // Same description in all three periods.
        if (ambiguo2 == afternoon && ambiguo2 == ambiguo3 && ambiguo2 != "") {
            salida_dia[0] = "1"
        } else {
            salida_dia[0] = "0"
        }

        // The tendency of the day.
        if (ambiguo >= maxAfternoon) {
            if (ambiguo >= maxEvening) {
                salida_dia[4] = resources.getString(R.string.turno_mañana).lowercase()
            } else {
                salida_dia[4] = resources.getString(R.string.turno_noche).lowercase()
            }
        } else if (maxAfternoon >= maxEvening) {
            salida_dia[4] = resources.getString(R.string.turno_tarde).lowercase()
        } else {
            salida_dia[4] = resources.getString(R.string.turno_noche).lowercase()
        }
        // Layout: 0 is the same-sky flag, 1 to 3 are the morning, afternoon and night
        // descriptions, 4 is the period with the highest symbol, and 5 is the period of the
        // matching hour, null when none matched.
        return salida_dia
    }
}
