/*
 * Holds one weather notice for a location: its kind (NoticeType), its time slot (NoticeTemp), and
 * wind and UV values that only some kinds use. The kind alone selects the accent color, four
 * drawable sets and the description text, while the time slot selects the time text. It is
 * Serializable, so it can be written with Java serialization. NextHoursWork builds one from job
 * input with the five-argument constructor.
 */
package notificaciones

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import config.UnitsFormatter
import localidad.MeteoID
import java.io.Serializable

class NoticeHIT : Serializable {

    /**
     * Fields are set once by a constructor. Kinds other than WIND and UVINDEX keep wind 0.0 and uv
     * 0 unless the five-argument constructor sets them.
     */
    val uv: Int
    val tipo: NoticeType
    val temp: NoticeTemp
    val meteoID: MeteoID
    val wind: Double

    /**
     * Wind notice: the kind is fixed to WIND, and d becomes the wind value that getDescription
     * formats. uv stays 0.
     */
    constructor(id: MeteoID, temp: NoticeTemp, d: Double) {
        this.uv = 0
        this.meteoID = id
        this.tipo = NoticeType.WIND
        this.temp = temp
        this.wind = d
    }

    /**
     * UV notice: the kind is fixed to UVINDEX and the time slot to TOMORROW. i is the level that
     * getDescription buckets.
     */
    constructor(id: MeteoID, i: Int) {
        this.uv = i
        this.meteoID = id
        this.tipo = NoticeType.UVINDEX
        this.temp = NoticeTemp.TOMORROW
        this.wind = 0.0
    }

    /**
     * For kinds that carry no number, wind and uv are zeroed.
     */
    constructor(id: MeteoID, type: NoticeType, temp: NoticeTemp) {
        this.uv = 0
        this.meteoID = id
        this.tipo = type
        this.temp = temp
        this.wind = 0.0
    }

    /**
     * Sets every field as given, with no check that wind or uv fit the kind.
     */
    constructor(meteoID: MeteoID, tipo: NoticeType, temp: NoticeTemp, wind: Double, uv: Int) {
        this.meteoID = meteoID
        this.tipo = tipo
        this.temp = temp
        this.wind = wind
        this.uv = uv
    }

    /**
     * Each kind from HAIL to UVINDEX has its own branch, so only CHS reaches the else branch.
     * parseColor reads both #RRGGBB and #AARRGGBB, so the eight-digit entries carry an alpha byte
     * in front.
     */
    val color: Int get() {
        when (tipo) {
            NoticeType.HAIL -> return Color.parseColor("#1C80C4")
            NoticeType.STORMS -> return Color.parseColor("#FC5342")
            NoticeType.SNOW -> return Color.parseColor("#8EC4FF")
            NoticeType.STRONG -> return Color.parseColor("#1C80C4")
            NoticeType.MODERATE -> return Color.parseColor("#6DB3FF")
            NoticeType.WIND -> return Color.parseColor("#1DB9C8")
            NoticeType.FREZEE -> return Color.parseColor("#7EA4FF")
            NoticeType.TEMP_UP -> return Color.parseColor("#FC5342")
            NoticeType.TEMP_DOWN -> return Color.parseColor("#59CED9")
            NoticeType.UVINDEX -> return Color.parseColor("#70DA9B19")
            else -> return Color.parseColor("#DDFC5342")
        }
    }

    /**
     * Picks the large icon for each kind; as with color, only CHS falls to the default drawable.
     */
    val iconResId: Int get() {
        when (tipo) {
            NoticeType.HAIL -> return R.drawable.ic_stat_alerta_granizo_big
            NoticeType.STORMS -> return R.drawable.icn_alerta_tormenta
            NoticeType.SNOW -> return R.drawable.icn_alerta_nuevas
            NoticeType.STRONG -> return R.drawable.ic_stat_alerta_lluvia
            NoticeType.MODERATE -> return R.drawable.ic_stat_alerta_lluvia_moderada_big
            NoticeType.WIND -> return R.drawable.icn_alerta_viento_big
            NoticeType.FREZEE -> return R.drawable.ic_stat_alerta_helada
            NoticeType.TEMP_UP -> return R.drawable.icn_alerta_meteogram_up
            NoticeType.TEMP_DOWN -> return R.drawable.icn_alerta_meteogram_down
            NoticeType.UVINDEX -> return R.drawable.icn_alerta_uv_transparent
            else -> return R.drawable.ic_notification
        }
    }

    /**
     * Picks the small icon for each kind, with the same CHS fallback to a default.
     */
    val smallIconResId: Int get() {
        when (tipo) {
            NoticeType.HAIL -> return R.drawable.ic_stat_alerta_granizo
            NoticeType.STORMS -> return R.drawable.ic_stat_alerta_tormenta
            NoticeType.SNOW -> return R.drawable.ic_stat_alerta_nieve
            NoticeType.STRONG -> return R.drawable.ic_stat_alerta_lluvia_pelicula
            NoticeType.MODERATE -> return R.drawable.ic_stat_alerta_lluvia_moderada
            NoticeType.WIND -> return R.drawable.ic_stat_alerta_viento
            NoticeType.FREZEE -> return R.drawable.ic_stat_alerta_helada_transparent
            NoticeType.TEMP_UP -> return R.drawable.ic_stat_alerta_meteogram_up
            NoticeType.TEMP_DOWN -> return R.drawable.ic_stat_alerta_meteogram_down
            NoticeType.UVINDEX -> return R.drawable.ic_stat_alerta_uv
            else -> return R.drawable.ic_stat_notifications_none
        }
    }

    /**
     * Picks the widget icon for each kind, with CHS again on the default.
     */
    val widgetIconResId: Int get() {
        when (tipo) {
            NoticeType.HAIL -> return R.drawable.ic_stat_notify_granizo
            NoticeType.STORMS -> return R.drawable.ic_stat_notify_tormenta
            NoticeType.SNOW -> return R.drawable.ic_stat_notify_nieve
            NoticeType.STRONG -> return R.drawable.ic_stat_notify_lluvia_fuerte
            NoticeType.MODERATE -> return R.drawable.ic_stat_notify_lluvia_moderada
            NoticeType.WIND -> return R.drawable.ic_stat_notify_viento
            NoticeType.FREZEE -> return R.drawable.ic_stat_notify_helada
            NoticeType.TEMP_UP -> return R.drawable.ic_stat_notify_meteogram_up
            NoticeType.TEMP_DOWN -> return R.drawable.ic_stat_notify_meteogram_down
            NoticeType.UVINDEX -> return R.drawable.ic_stat_notify_uv
            else -> return R.drawable.ic_stat_notify
        }
    }

    /**
     * Picks the badge icon for each kind; CHS gets the default, as in the other icon getters.
     */
    val badgeIconResId: Int get() {
        when (tipo) {
            NoticeType.HAIL -> return R.drawable.ic_stat_granizo
            NoticeType.STORMS -> return R.drawable.ic_stat_tormenta
            NoticeType.SNOW -> return R.drawable.ic_stat_nieve
            NoticeType.STRONG -> return R.drawable.ic_stat_lluvia_pelicula
            NoticeType.MODERATE -> return R.drawable.ic_stat_lluvia_moderada
            NoticeType.WIND -> return R.drawable.ic_alert_viento_transparent
            NoticeType.FREZEE -> return R.drawable.ic_stat_helada_transparent
            NoticeType.TEMP_UP -> return R.drawable.ic_stat_meteogram_up
            NoticeType.TEMP_DOWN -> return R.drawable.ic_stat_meteogram_down
            NoticeType.UVINDEX -> return R.drawable.ic_stat_uv_transparent
            else -> return R.drawable.ic_stat_notifications_none_black
        }
    }



    /**
     * Each temp maps to one localized string.
     */
    fun getTempText(context: Context): String {

        // Strings come from the passed context's resources, so the text follows that context's
        // locale, such as the localized contexts the workers build.
        val resources = context.resources
        when (temp) {
            NoticeTemp.EARLY -> return resources.getString(R.string.alert_type_temp_early)
            NoticeTemp.MORNING -> return resources.getString(R.string.alert_type_temp_morning)
            NoticeTemp.AFTERNOON -> return resources.getString(R.string.alert_type_temp_afternoon)
            NoticeTemp.NIGHT -> return resources.getString(R.string.alert_type_temp_night)
            NoticeTemp.TOMORROW -> return resources.getString(R.string.alert_type_temp_tomorrow)
            NoticeTemp.WEEKEND -> return resources.getString(R.string.alert_type_temp_weekend)
            NoticeTemp.NEXT_HOURS -> return resources.getString(R.string.alert_type_temp_next)
            else -> return resources.getString(R.string.alert_type_temp_today)
        }

    }


    /**
     * Most kinds return fixed text. WIND and UVINDEX build their text from the stored numbers.
     */
    fun getDescription(context: Context): String {

        val resources = context.resources
        when (tipo) {
            NoticeType.HAIL -> return resources.getString(R.string.alert_type_hail)
            NoticeType.STORMS -> return resources.getString(R.string.alert_type_storms)
            NoticeType.SNOW -> return resources.getString(R.string.alert_type_snow)
            NoticeType.STRONG -> return resources.getString(R.string.alert_type_strong)
            NoticeType.MODERATE -> return resources.getString(R.string.alert_type_moderate)
            NoticeType.WIND -> {
                val formatter = UnitsFormatter(context)
                // The stored wind value goes through UnitsFormatter's formatHighTemperature, so
                // its units and rounding come from that formatter.
                return formatter.formatHighTemperature(this.wind) // use the formatter
            }
            NoticeType.FREZEE -> return resources.getString(R.string.min_temp)
            NoticeType.TEMP_UP -> return resources.getString(R.string.change_increase)
            NoticeType.TEMP_DOWN -> return resources.getString(R.string.change_decrease)
            NoticeType.UVINDEX -> {
                var uvLevel = "11+"
                val str: String
                // Buckets: 6–7 give the high text and 8–10 the very-high text, both shown with the
                // number. Every other value, including anything under 6 and 11 or more, takes the
                // extreme text with "11+". Examples: uv 9 gives the very-high text plus " 9",
                // while uv 12 and uv 3 both give the extreme text plus " 11+".
                when (this.uv) {
                    6, 7 -> {
                        str = resources.getString(R.string.uvindex_high_desc)
                        uvLevel = this.uv.toString()
                    }
                    8, 9, 10 -> {
                        str = resources.getString(R.string.uvindex_very_high_desc)
                        uvLevel = this.uv.toString()
                    }
                    else -> {
                        str = resources.getString(R.string.uvindex_extreme_desc)
                        uvLevel = "11+"
                    }
                }
                // The text and the level are joined by one space.
                return str + " " + uvLevel
            }
            else -> return resources.getString(R.string.clima_cielo)
        }

    }



    companion object {

        /**
         * A fixed version keeps serialized notices readable while the class stays compatible;
         * changing fields carelessly breaks reading older data.
         */
        private const val serialVersionUID = -6827085656799961236L
    }
}
