/*
 * Turns weather and distance readings into the units chosen in the user's preferences and formats
 * them as display text. The unit indexes, the current country code and two Util flags are read
 * once when the object is built, so later changes to the preferences need a new instance. Each
 * convert method turns a raw number into the chosen unit. Each format method passes that result to
 * NumberFormat and then into a string resource or array entry picked by the same unit index. Some
 * formatters use a locale built from the preferred language and current country, and others use
 * Locale.getDefault().
 */
package config

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.android.volley.gwL.SeinGKvRoi
import kotlin.math.roundToInt
import textos.comunes.IntentConstants
import utiles.Util
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class UnitsFormatter(private var context: Context) {
    /**
     * All unit fields below are copied from this store at construction. Every when branch and
     * array index that follows is keyed on these integers.
     */
    private val prefs: PreferenciasStore = PreferenciasStore.getInstance(context)
    private val countryCode = PaisesControlador.getInstance(context).getPaisActual().isoCode
    private val distanceUnit = prefs.unidadCotaNieve
    private val temperatureUnit = prefs.unidadTemperatura
    private val windUnit = prefs.unidadViento
    private val precipitationUnit = prefs.unidadPrecipitacion
    private val pressureUnit = prefs.unidadPresion
    private val snowUnit = prefs.unidadCotaNieve
    /**
     * These two flags decide whether the wind formatters add a unit pattern and which wind
     * direction array is used.
     */
    private val useRegionalFormat = Util.readBooleanResource(context)
    private val usesLocalUnits = Util.isSmallScreen(context)
    private val resources: Resources = context.resources

    /**
     * The bare range is returned only when useRegionalFormat is false and usesLocalUnits is true.
     * The other two cases format the range with the wind_speed_units entry for windUnit.
     */
    fun formatWindRangeLabel(min: Double, max: Double): String =
        if (useRegionalFormat) {
            String.format(resources.getStringArray(R.array.wind_speed_units)[windUnit], formatWindRange(min, max))
        } else {
            if (usesLocalUnits) {
                formatWindRange(min, max)
            } else {
                String.format(resources.getStringArray(R.array.wind_speed_units)[windUnit], formatWindRange(min, max))
            }
        }

    /**
     * trim() removes the trailing space when the gust unit entry for windUnit is empty.
     */
    fun formatWindRangeWithUnit(min: Double, max: Double): String =
        "${formatWindRange(min, max)} ${resources.getStringArray(R.array.wind_speed_units_gust)[windUnit]}".trim()

    fun formatTemperatureHtml(value: Double): Spanned =
        Html.fromHtml(String.format(resources.getString(R.string.title_temperature), formatTemperatureText(value)))

    /**
     * Units 0 and 1 use the tempCobertura pattern. Any higher unit, Kelvin included, uses
     * tempCoberturaF. If the pattern starts with '+' and the converted value is zero or below, the
     * plus sign is removed, so -3 is not shown as "+-3".
     */
    fun formatTemperatureText(value: Double): String {
        val converted = convertTemperature(value)
        return if (temperatureUnit < 2) {
            val pattern = resources.getString(R.string.tempCobertura)
            if (converted <= 0 && pattern[0] == '+') {
                String.format(pattern.replace("+", ""), converted)
            } else {
                String.format(pattern, converted)
            }
        } else {
            val pattern = resources.getString(R.string.tempCoberturaF)
            if (converted <= 0 && pattern[0] == '+') {
                String.format(pattern.replace("+", ""), converted)
            } else {
                String.format(pattern, converted)
            }
        }
    }

    /**
     * temperatureUnit % 3 keeps the index inside 0..2, so an unknown unit such as 3 reuses entry
     * 0.
     */
    fun formatTemperatureWithScale(value: Double): String =
        String.format(context.resources.getString(R.string.num_with_decimals), convertTemperature(value)) +
            resources.getStringArray(R.array.temperature_array)[temperatureUnit % 3]

    /**
     * convertWindSpeed has already rounded the value to an Int before num_with_decimals formats
     * it. The result is then inserted into the wind unit pattern.
     */
    fun formatWindSpeed(value: Double): String {
        val converted = String.format(context.resources.getString(R.string.num_with_decimals), convertWindSpeed(value))
        return String.format(resources.getStringArray(R.array.wind_speed_units)[windUnit], converted)
    }

    /**
     * Below 1000, snowUnit 0 shows the value unchanged. Otherwise the value is divided by 1000 and
     * scaled by convertSnowfall, so 500 becomes 0.31. From 1000 up, the scaled value is truncated:
     * 2500 gives 2 with unit 0 and 1 with unit 1 (1.55).
     */
    fun formatDistance(value: Int): String {
        val locale = Locale(prefs.languageCode, countryCode)
        return if (value < 1000) {
            if (snowUnit == 0) {
                NumberFormat.getInstance(locale).format(convertSnowfall(value.toDouble())) +
                    " " + resources.getStringArray(R.array.length_units)[snowUnit % 2]
            } else {
                NumberFormat.getInstance(locale).format(convertSnowfall(value / 1_000.0)) +
                    " " + resources.getStringArray(R.array.length_units)[snowUnit % 2]
            }
        } else {
            NumberFormat.getInstance(locale).format(convertSnowfall(value / 1_000.0).toInt()) +
                " " + resources.getStringArray(R.array.long_length_units)[snowUnit % 2]
        }
    }

    /**
     * Values of 10 or more round to a whole Long, so 12.5 gives 13. Whole values below 10 become
     * an Int, so 4.0 gives 4. Anything else keeps two decimals, so 3.14159 gives 3.14.
     */
    fun roundNumber(value: Double): Number =
        when {
            value >= 10 -> Math.round(value)
            value % 1.0 == 0.0 -> value.toInt()
            else -> Math.round(value * 100) / 100.0
        }

    /**
     * A plain figure rounded as roundNumber does, in the default locale's number format.
     */
    fun formatValue(value: Double): String = NumberFormat.getInstance(Locale.getDefault()).format(roundNumber(value))

    /**
     * Units 2 and 3 divide by 1000 first and round to one decimal. For example, 5000 gives 3.1
     * with unit 2 and 2.7 with unit 3. Units 1, 4 and 5 only multiply, and unknown units return
     * the input.
     */
    fun convertDistance(value: Double): Double =
        when (distanceUnit) {
            1 -> value * 3.28084
            2 -> Math.rint(value / 1_000 * 0.621371 * 10) / 10
            3 -> Math.rint(value / 1_000 * 0.5399568 * 10) / 10
            4 -> value * 39.3701
            5 -> value * 1.09361
            else -> value
        }

    /**
     * Units 0 and 2 round to one decimal, then drop the decimal above 10, so 12.34 gives 12.0.
     * Unit 1 scales by 0.0393701 to three decimals, so 25.4 gives 1.0.
     */
    fun convertPrecipitation(value: Double): Double =
        when (precipitationUnit) {
            0, 2 -> {
                val rounded = (value * 10).roundToInt() / 10.0
                if (rounded > 10) rounded.roundToInt().toDouble() else rounded
            }
            1 -> (value * 0.0393701 * 1_000).roundToInt() / 1_000.0
            else -> value
        }

    /**
     * For value 1013: unit 1 gives 759.75, unit 2 gives 29.91 through HALF_EVEN at scale 2, and
     * unit 3 uses Int division to give 101. Other units show the raw number.
     */
    fun formatPressureValue(value: Int): String =
        when (pressureUnit) {
            1 -> NumberFormat.getInstance(Locale.getDefault()).format((value * 0.75 * 10) / 10)
            2 -> NumberFormat.getInstance(Locale.getDefault()).format(BigDecimal(value * 0.02953).setScale(2, RoundingMode.HALF_EVEN))
            3 -> NumberFormat.getInstance(Locale.getDefault()).format(value / 10)
            else -> NumberFormat.getInstance(Locale.getDefault()).format(value)
        }

    /**
     * Both branches multiply by 100 and round to a whole number. With unit 1, 0.25 gives 9.84,
     * which rounds to 10; with unit 0 it gives 25.
     */
    fun convertSnowDepth(value: Double): Double =
        when (snowUnit) {
            1 -> Math.rint((value * 100) * 39.3701 / 100)
            else -> Math.rint(value * 100)
        }

    /**
     * Rounding happens after conversion, so 20.0 gives 68 with unit 1 and 293 with unit 2. Unknown
     * units truncate toward zero instead of rounding.
     */
    fun convertTemperature(value: Double): Int =
        when (temperatureUnit) {
            0 -> value.roundToInt()
            1 -> (value * 9 / 5 + 32).roundToInt()
            2 -> (value + 273.15).roundToInt()
            else -> value.toInt()
        }

    /**
     * The factors match km/h input: 36 gives 10 with unit 1, and 16.09344 gives 10 with unit 2.
     * Unit 4 maps the raw input onto the Beaufort bands.
     */
    fun convertWindSpeed(value: Double): Int =
        when (windUnit) {
            1 -> (value * 1_000 / 3_600).roundToInt()
            2 -> (value / 1.609344).roundToInt()
            3 -> (value * 0.539957).roundToInt()
            4 -> getBeaufortScale(value)
            else -> value.roundToInt()
        }

    /**
     * Unit 1 scales by 0.621371 and rounds to two decimals. Every other unit passes the value
     * through unchanged.
     */
    fun convertSnowfall(value: Double): Double =
        when (snowUnit) {
            1 -> Math.rint(value * 0.621371 * 100) / 100
            else -> value
        }

    /**
     * Divides by the 5280 feet in a mile.
     */
    fun feetToMiles(value: Double): Double = value / 5_280.0

    /**
     * These three helpers build the locale from the given language and country, not from the
     * preferences.
     */
    fun formatDecimal(idioma: String, pais: String, value: Double): String =
        NumberFormat.getInstance(Locale(idioma, pais)).format(value)

    fun formatInteger(idioma: String, pais: String, value: Int): String =
        NumberFormat.getInstance(Locale(idioma, pais)).format(value)

    fun formatLong(idioma: String, pais: String, value: Long): String =
        NumberFormat.getInstance(Locale(idioma, pais)).format(value)

    /**
     * Counts above 11 are shown as "11+". From 3 upward, a range text wrapped in separators is
     * appended: 4 gives "6-10" and 12 gives "11+" followed by "50+". The colour span starts after
     * the count text, so only the appended range text is coloured. Below 3, nothing is appended
     * and the span is empty. SPAN_EXCLUSIVE_INCLUSIVE means text appended later at the end also
     * takes the colour.
     */
    fun formatCountBadge(count: Long, context: Context): SpannableStringBuilder {
        val locale = Locale(prefs.languageCode, countryCode)
        val builder = SpannableStringBuilder()
        val countText = if (count > 11) {
            NumberFormat.getInstance(locale).format(11L) + "+"
        } else {
            NumberFormat.getInstance(locale).format(count)
        }
        val pattern = context.resources.getString(R.string.num_items_sugeridos)
        builder.append(countText)
        val range = when {
            count < 3 -> ""
            count < 6 -> "6-10"
            count < 8 -> "15-25"
            count < 11 -> "25-50"
            else -> "50+"
        }
        if (count >= 3) {
            builder.append(IntentConstants.separator)
            builder.append(String.format(pattern, range))
            builder.append(IntentConstants.separator)
        }
        builder.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.color_den)),
            countText.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        return builder
    }

    /**
     * From 9 up to 56, codes that differ by 8 share a string, so 10, 18 and 26 all map to
     * weather_conditions_10. From 57 up to 104, pairs 8 apart share one. Codes 1–8 and any
     * unmatched code, such as 0 or 105, fall back to weather_conditions_1.
     */
    fun weatherDescription(code: Int): String =
        resources.getString(
            when (code) {
                1, 2, 3, 4, 5, 6, 7, 8 -> R.string.weather_conditions_1
                9, 17, 25 -> R.string.weather_conditions_9
                10, 18, 26 -> R.string.weather_conditions_10
                11, 19, 27 -> R.string.weather_conditions_11
                12, 20, 28 -> R.string.weather_conditions_12
                13, 21, 29 -> R.string.weather_conditions_13
                14, 22, 30 -> R.string.weather_conditions_14
                15, 23, 31 -> R.string.weather_conditions_15
                16, 24, 32 -> R.string.weather_conditions_16
                33, 41, 49 -> R.string.weather_conditions_33
                34, 42, 50 -> R.string.weather_conditions_34
                35, 43, 51 -> R.string.weather_conditions_35
                36, 44, 52 -> R.string.weather_conditions_36
                37, 45, 53 -> R.string.weather_conditions_37
                38, 46, 54 -> R.string.weather_conditions_38
                39, 47, 55 -> R.string.weather_conditions_39
                40, 48, 56 -> R.string.weather_conditions_40
                57, 65 -> R.string.weather_conditions_57
                58, 66 -> R.string.weather_conditions_58
                59, 67 -> R.string.weather_conditions_59
                60, 68 -> R.string.weather_conditions_60
                61, 69 -> R.string.weather_conditions_61
                62, 70 -> R.string.weather_conditions_62
                63, 71 -> R.string.weather_conditions_63
                64, 72 -> R.string.weather_conditions_64
                73, 81 -> R.string.weather_conditions_73
                74, 82 -> R.string.weather_conditions_74
                75, 83 -> R.string.weather_conditions_75
                76, 84 -> R.string.weather_conditions_76
                77, 85 -> R.string.weather_conditions_77
                78, 86 -> R.string.weather_conditions_78
                79, 87 -> R.string.weather_conditions_79
                80, 88 -> R.string.weather_conditions_80
                89, 97 -> R.string.weather_conditions_89
                90, 98 -> R.string.weather_conditions_90
                91, 99 -> R.string.weather_conditions_91
                92, 100 -> R.string.weather_conditions_92
                93, 101 -> R.string.weather_conditions_93
                94, 102 -> R.string.weather_conditions_94
                95, 103 -> R.string.weather_conditions_95
                96, 104 -> R.string.weather_conditions_96
                else -> R.string.weather_conditions_1
            },
        )

    /**
     * The ordinal array is used only when useRegionalFormat is false and usesLocalUnits is true.
     * An index of -1 maps to the eighth entry, so the chosen array needs at least eight entries.
     * Any other index must lie within the array.
     */
    fun getWindDirection(index: Int): String {
        val values = when {
            useRegionalFormat -> resources.getStringArray(R.array.wind_direction_cardinal)
            usesLocalUnits -> resources.getStringArray(R.array.wind_direction_ordinal)
            else -> resources.getStringArray(R.array.wind_direction_cardinal)
        }
        if (values.isEmpty()) return ""
        return if (index == -1) values[7] else values[index]
    }

    /**
     * The input is multiplied by 1000 before conversion. With unit 1 the feet are turned into
     * miles, so 5 gives 3.107, shown as 3. Other units divide by 1000 again, so unit 0 returns 5.
     * The result is truncated, not rounded.
     */
    fun formatWholeDistance(distance: Double): String =
        NumberFormat.getInstance(Locale.getDefault()).format(
            (if (distanceUnit == 1) feetToMiles(convertDistance(distance * 1_000)) else convertDistance(distance * 1_000) / 1_000).toInt(),
        )

    /**
     * Takes the same path as formatWholeDistance, but rounds with roundNumber, so 3.107 is shown
     * as 3.11.
     */
    fun formatDistanceDecimal(distance: Double): String {
        val adjusted = if (distanceUnit == 1) feetToMiles(convertDistance(distance * 1_000)) else convertDistance(distance * 1_000) / 1_000
        return NumberFormat.getInstance(Locale.getDefault()).format(roundNumber(adjusted))
    }

    /**
     * With unit 1, the value is divided by 100, converted to feet and multiplied by 12. For
     * example, 150 gives 59.06, which roundNumber shows as 59. Other units show the raw integer.
     */
    fun formatFraction(value: Int): String =
        if (distanceUnit == 1) {
            NumberFormat.getInstance(Locale.getDefault()).format(
                roundNumber(convertDistance(value / 100.0) * 12),
            )
        } else {
            NumberFormat.getInstance(Locale.getDefault()).format(value)
        }

    /**
     * When distanceUnit is beyond the end of the distance_units array, the bare number is returned
     * and no pattern is applied. The converted value is truncated, so 1500 gives 4921 with unit 1.
     */
    fun formatDistanceUnit(value: Int): String {
        val locale = Locale(prefs.languageCode, countryCode)
        val units = resources.getStringArray(R.array.distance_units)
        val numeric = NumberFormat.getInstance(locale).format(convertDistance(value.toDouble()).toInt())
        return if (distanceUnit < units.size) {
            String.format(units[distanceUnit], numeric)
        } else {
            numeric
        }
    }

    fun formatPercent(value: Int): String =
        String.format(resources.getString(R.string.title_percent), value)

    /**
     * Below 10, the value is formatted as a decimal, which NumberFormat limits to three fraction
     * digits by default. From 10 up, it is truncated to an Int.
     */
    fun formatRainfallRange(value: Double): String {
        val converted = convertPrecipitation(value)
        val pattern = when (precipitationUnit) {
            0 -> R.string.lluviaValue
            1 -> R.string.lluviaValueInch
            else -> R.string.liquidPrecipitationUnit
        }
        return if (converted < 10) {
            String.format(resources.getString(pattern), formatDecimal(prefs.languageCode, countryCode, converted))
        } else {
            String.format(resources.getString(pattern), formatInteger(prefs.languageCode, countryCode, converted.toInt()))
        }
    }

    /**
     * precipitationUnit % 2 picks the pattern, so unit 2 shares array entry 0 with unit 0.
     */
    fun formatPrecipitation(value: Double): String {
        val converted = convertPrecipitation(value)
        val formatter = NumberFormat.getInstance(Locale(prefs.languageCode, countryCode))
        val horizontalFormatted =
            if (converted < 10) {
                formatter.format(converted)
            } else {
                formatter.format(converted.toInt())
            }
        return String.format(resources.getStringArray(R.array.precipitationUnit)[precipitationUnit % 2], horizontalFormatted)
    }

    /**
     * formatPressureValue returns text already formatted in the default locale. The try block
     * parses that text back to a Double and formats it again in the preferred language and
     * country. If parsing throws, for example on "29,91" or a grouped "1.013", the default-locale
     * text is inserted as it is.
     */
    fun formatPressure(value: Int): String {
        val locale = Locale(prefs.languageCode, countryCode)
        val pattern = when (pressureUnit) {
            0 -> context.resources.getString(R.string.pressureUnit)
            1 -> context.resources.getString(R.string.pressureUnitHg)
            2 -> context.resources.getString(R.string.pressureUnitInHg)
            3 -> context.resources.getString(R.string.heightUnitHPA)
            4 -> context.resources.getString(R.string.bar_pressure)
            else -> SeinGKvRoi.MWt
        }
        val converted = formatPressureValue(value)
        return try {
            String.format(
                pattern,
                String.format(NumberFormat.getInstance(locale).format(converted.toDouble())),
            )
        } catch (e: Exception) {
            String.format(pattern, String.format(converted))
        }
    }

    /**
     * snowUnit % 2 picks the unit pattern. title_snow formats the Double returned by
     * convertSnowDepth, which is already a whole number.
     */
    fun formatSnowfall(value: Double): String =
        String.format(
            resources.getStringArray(R.array.precipitationUnit)[snowUnit % 2],
            String.format(context.resources.getString(R.string.title_snow), convertSnowDepth(value)),
        )

    fun formatHighTemperature(value: Double): String =
        String.format(resources.getString(R.string.title_higher_temperature), formatWindSpeed(value))

    fun formatLowTemperature(value: Double): String =
        String.format(resources.getString(R.string.title_low_temperature), formatWindSpeed(value))

    /**
     * Each end of the range is converted and rounded separately. With the Beaufort unit, both ends
     * are band numbers.
     */
    fun formatWindRange(min: Double, max: Double): String =
        String.format(context.resources.getString(R.string.num_with_decimals), convertWindSpeed(min)) +
            " - " + String.format(context.resources.getString(R.string.num_with_decimals), convertWindSpeed(max))

    companion object {
        // Each band includes its upper bound, so 19 gives 3 and 20 gives 4. Anything above 117
        // gives 12, and anything at or below 1, including negative values, gives 0.
        fun getBeaufortScale(windSpeed: Double): Int =
            when {
                windSpeed <= 1 -> 0
                windSpeed <= 5 -> 1
                windSpeed <= 11 -> 2
                windSpeed <= 19 -> 3
                windSpeed <= 28 -> 4
                windSpeed <= 38 -> 5
                windSpeed <= 49 -> 6
                windSpeed <= 61 -> 7
                windSpeed <= 74 -> 8
                windSpeed <= 88 -> 9
                windSpeed <= 102 -> 10
                windSpeed <= 117 -> 11
                else -> 12
            }
    }
}
