/*
 * Turns the numeric codes and string keys found in air-quality and pollen data into localized
 * text, drawable resource ids, numeric bounds and a request source. The class holds no state, so
 * creating a fresh instance for each call, as the source dialog does, gives the same results as
 * sharing one. Every lookup is a when expression with an else branch, so unknown input yields a
 * fallback value instead of an error. The description and bounds methods first pick one of three
 * tables by unitCode (1, 2, or any other value) and then pick an entry by level 0 to 5.
 */
package airquality

import android.content.Context

import com.obvavia.datoskit.qair.api.QAirRequestSource

/**
 * Labels, descriptions, icons and value ranges used by the air-quality and pollen screens.
 */
class QAirLabels {

    /**
     * Codes 0 to 5 each select their own label. Negative or larger codes fall back to the label
     * for code 0, so an out-of-range code is shown as that first label instead of failing.
     */
    fun getQualityLabel(qualityCode: Int, context: Context): String {
        return when (qualityCode) {
            0 -> context.getString(R.string.text_expositive)
            1 -> context.getString(R.string.text_good)
            2 -> context.getString(R.string.text_regular)
            3 -> context.getString(R.string.text_bad)
            4 -> context.getString(R.string.text_very_bad)
            5 -> context.getString(R.string.text_extreme)
            else -> context.getString(R.string.text_expositive)
        }
    }

    /**
     * Same shape as getQualityLabel, but level 0 maps to the resource numbered 1 and level 5 to
     * the one numbered 6, so each resource number is one higher than the level. Any other level
     * reuses the first resource.
     */
    fun getLevelLabel(level: Int, context: Context): String {
        return when (level) {
            0 -> context.getString(R.string.text_nivel_1)
            1 -> context.getString(R.string.text_nivel_2)
            2 -> context.getString(R.string.text_nivel_3)
            3 -> context.getString(R.string.text_nivel_4)
            4 -> context.getString(R.string.text_nivel_5)
            5 -> context.getString(R.string.text_nivel_6)
            else -> context.getString(R.string.text_nivel_1)
        }
    }

    /**
     * Codes 0 to 5 pick a unit label and any other code reuses the label for code 0.
     * context.resources.getString and the context.getString calls used elsewhere return the same
     * string for a given id.
     */
    fun getUnitLabel(unitCode: Int, context: Context): String {
        return when (unitCode) {
            0 -> context.resources.getString(R.string.media_air_quality)
            1 -> context.resources.getString(R.string.media_air_quality_uv)
            2 -> context.resources.getString(R.string.media_air_quality_european)
            3 -> context.resources.getString(R.string.media_air_quality_UK)
            4 -> context.resources.getString(R.string.media_air_quality_US)
            5 -> context.resources.getString(R.string.media_air_quality_pollen)
            else -> context.resources.getString(R.string.media_air_quality)
        }
    }

    /**
     * Keys must match exactly, including case. pm2p5, pm10, no2, so2, co and o3 each have a label,
     * and any other key, for example PM10 in upper case, falls back to the pm2p5 label.
     */
    fun getPollutantName(name: String, context: Context): String {
        return when (name) {
            "pm2p5" -> context.getString(R.string.text_pm25)
            "pm10" -> context.getString(R.string.text_pm10)
            "no2" -> context.getString(R.string.text_no2)
            "so2" -> context.getString(R.string.text_so2)
            "co" -> context.getString(R.string.text_co)
            "o3" -> context.getString(R.string.text_o3)
            else -> context.resources.getString(R.string.text_pm25)
        }
    }

    /**
     * Returns a drawable resource id, not a Drawable, so the caller has to load it. The six keys
     * match those accepted by getPollenName, and any unknown key gets the alder icon.
     */
    fun getPollenIconRes(name: String): Int {
        return when (name) {
            "alder" -> R.drawable.ic_polen_alder
            "birch" -> R.drawable.ic_polen_birch
            "mugwort" -> R.drawable.ic_polen_mugwort
            "grass" -> R.drawable.ic_polen_grass
            "ragweed" -> R.drawable.ic_polen_ragweed
            "olive" -> R.drawable.ic_polen_olive
            else -> R.drawable.ic_polen_alder
        }
    }

    /**
     * Keys are matched exactly, as in getPollenIconRes, and any unknown key falls back to the
     * olive name.
     */
    fun getPollenName(key: String, context: Context): String {
        return when (key) {
            "grass" -> context.getString(R.string.text_polen_grass_y)
            "olive" -> context.getString(R.string.text_polen_olive)
            "ragweed" -> context.getString(R.string.text_polen_ragweed)
            "alder" -> context.getString(R.string.text_polen_alder)
            "birch" -> context.getString(R.string.text_polen_birch)
            "mugwort" -> context.getString(R.string.text_polen_mugwort)
            else -> context.resources.getString(R.string.text_polen_olive)
        }
    }

    /**
     * Builds one text block by appending, in order, each range's value line and then its
     * description line for ranges 1 to 9, followed by only the value line for range 10. The result
     * has 19 lines, and every line ends in a newline, including the last one. A caller that splits
     * on newline therefore gets a trailing empty element. To add a range, insert its value and
     * description pair before the final value line.
     */
    fun getPollenLegend(context: Context): String {
        var result = ""
        result += context.getString(R.string.text_polen_graph_range1_value) + "\n"
        result += context.getString(R.string.text_polen_graph_range1_desc) + "\n"
        result += context.getString(R.string.text_polen_graph_range2_value) + "\n"
        result += context.getString(R.string.text_polen_graph_range2_desc) + "\n"
        result += context.getString(R.string.text_polen_graph_range3_value) + "\n"
        result += context.getString(R.string.text_polen_graph_range3_desc) + "\n"
        result += context.getString(R.string.text_polen_graph_range4_value) + "\n"
        result += context.getString(R.string.text_polen_graph_range4_desc) + "\n"
        result += context.getString(R.string.text_polen_graph_range5_value) + "\n"
        result += context.getString(R.string.text_polen_graph_range5_desc) + "\n"
        result += context.getString(R.string.text_polen_graph_range6_value) + "\n"
        result += context.getString(R.string.text_polen_graph_range6_desc) + "\n"
        result += context.getString(R.string.text_polen_graph_range7_value) + "\n"
        result += context.getString(R.string.text_polen_graph_range7_desc) + "\n"
        result += context.getString(R.string.text_polen_graph_range8_value) + "\n"
        result += context.getString(R.string.text_polen_graph_range8_desc) + "\n"
        result += context.getString(R.string.text_polen_graph_range9_value) + "\n"
        result += context.getString(R.string.text_polen_graph_range9_desc) + "\n"
        result += context.getString(R.string.text_polen_graph_range10_value) + "\n"
        return result
    }

    /**
     * Values 1 to 3 each pick a region label. 0, negative values and any value above 3 reuse the
     * label for 1.
     */
    fun getScaleLabel(scaleResId: Int, context: Context): String {
        return when (scaleResId) {
            1 -> context.resources.getString(R.string.text_western_europe)
            2 -> context.resources.getString(R.string.text_us)
            3 -> context.resources.getString(R.string.text_uk)
            else -> context.resources.getString(R.string.text_western_europe)
        }
    }

    /**
     * Two-step lookup. unitCode chooses one of three families of description resources (1, 2, or
     * any other value), and level 0 to 5 then chooses an entry within that family. An out-of-range
     * level takes the family's first entry. For example, unitCode 2 with level 3 yields the fourth
     * custom description, and unitCode 7 with level 9 yields the first entry of the default
     * family.
     */
    fun getQualityDescription(level: Int, context: Context, unitCode: Int): String {
        return when (unitCode) {
            1 -> when (level) {
                0 -> context.getString(R.string.indice_aire_descripcion_1)
                1 -> context.getString(R.string.indice_aire_descripcion_2)
                2 -> context.getString(R.string.indice_aire_descripcion_3)
                3 -> context.getString(R.string.indice_aire_descripcion_4)
                4 -> context.getString(R.string.indice_aire_descripcion_5)
                5 -> context.getString(R.string.indice_aire_descripcion_6)
                else -> context.getString(R.string.indice_aire_descripcion_1)
            }
            2 -> when (level) {
                0 -> context.getString(R.string.indice_custom_descripcion_1)
                1 -> context.getString(R.string.indice_custom_descripcion_2)
                2 -> context.getString(R.string.indice_custom_descripcion_3)
                3 -> context.getString(R.string.indice_custom_descripcion_4)
                4 -> context.getString(R.string.indice_custom_descripcion_5)
                5 -> context.getString(R.string.indice_custom_descripcion_6)
                else -> context.getString(R.string.indice_custom_descripcion_1)
            }
            else -> when (level) {
                0 -> context.getString(R.string.calidad_globales_descripcion_1)
                1 -> context.getString(R.string.calidad_globales_descripcion_2)
                2 -> context.getString(R.string.calidad_globales_descripcion_3)
                3 -> context.getString(R.string.calidad_globales_descripcion_4)
                4 -> context.getString(R.string.calidad_globales_descripcion_5)
                5 -> context.getString(R.string.calidad_globales_descripcion_6)
                else -> context.getString(R.string.calidad_globales_descripcion_1)
            }
        }
    }

    /**
     * Uses the same unitCode-then-level selection as getQualityDescription, but each family reads
     * a different set of resources. In the default family, an out-of-range level returns a literal
     * dash instead of a resource. Families 1 and 2 fall back to their first entry instead, so
     * callers may receive either form.
     */
    fun getLevelDescription(level: Int, context: Context, unitCode: Int): String {
        return when (unitCode) {
            1 -> when (level) {
                0 -> context.getString(R.string.calidad_uv_descripcion_1)
                1 -> context.getString(R.string.calidad_uv_descripcion_2)
                2 -> context.getString(R.string.calidad_uv_descripcion_3)
                3 -> context.getString(R.string.calidad_uv_descripcion_4)
                4 -> context.getString(R.string.calidad_uv_descripcion_5)
                5 -> context.getString(R.string.calidad_uv_descripcion_6)
                else -> context.getString(R.string.calidad_uv_descripcion_1)
            }
            2 -> when (level) {
                0 -> context.getString(R.string.calidad_custom_descripcion_1)
                1 -> context.getString(R.string.calidad_custom_descripcion_2)
                2 -> context.getString(R.string.calidad_custom_descripcion_3)
                3 -> context.getString(R.string.calidad_custom_descripcion_4)
                4 -> context.getString(R.string.calidad_custom_descripcion_5)
                5 -> context.getString(R.string.calidad_custom_descripcion_6)
                else -> context.getString(R.string.calidad_custom_descripcion_1)
            }
            else -> when (level) {
                0 -> context.getString(R.string.calidad_aire_descripcion_1)
                1 -> context.getString(R.string.calidad_aire_descripcion_2)
                2 -> context.getString(R.string.calidad_aire_descripcion_3)
                3 -> context.getString(R.string.calidad_aire_descripcion_4)
                4 -> context.getString(R.string.calidad_aire_descripcion_5)
                5 -> context.getString(R.string.calidad_aire_descripcion_6)
                else -> "-"
            }
        }
    }

    /**
     * Same unitCode-then-level selection again. For unitCode 1 and 2, an out-of-range level
     * returns the entry for level 1, which is the second resource. The default family returns the
     * entry for level 0. For example, unitCode 1 with level -1 yields the second UV description.
     */
    fun getUnitDescription(level: Int, context: Context, unitCode: Int): String {
        return when (unitCode) {
            1 -> when (level) {
                0 -> context.resources.getString(R.string.uv_descripcion_1)
                1 -> context.resources.getString(R.string.uv_descripcion_2)
                2 -> context.resources.getString(R.string.uv_descripcion_3)
                3 -> context.resources.getString(R.string.uv_descripcion_4)
                4 -> context.resources.getString(R.string.uv_descripcion_5)
                5 -> context.resources.getString(R.string.uv_descripcion_6)
                else -> context.resources.getString(R.string.uv_descripcion_2)
            }
            2 -> when (level) {
                0 -> context.resources.getString(R.string.aire_descripcion_1)
                1 -> context.resources.getString(R.string.aire_descripcion_2)
                2 -> context.resources.getString(R.string.aire_descripcion_3)
                3 -> context.resources.getString(R.string.aire_descripcion_4)
                4 -> context.resources.getString(R.string.aire_descripcion_5)
                5 -> context.resources.getString(R.string.aire_descripcion_6)
                else -> context.resources.getString(R.string.aire_descripcion_2)
            }
            else -> when (level) {
                0 -> context.resources.getString(R.string.custom_descripcion_1)
                1 -> context.resources.getString(R.string.custom_descripcion_2)
                2 -> context.resources.getString(R.string.custom_descripcion_3)
                3 -> context.resources.getString(R.string.custom_descripcion_4)
                4 -> context.resources.getString(R.string.custom_descripcion_5)
                5 -> context.resources.getString(R.string.custom_descripcion_6)
                else -> context.resources.getString(R.string.custom_descripcion_1)
            }
        }
    }

    /**
     * Returns a pair [low, high] for the level's band. unitCode 1 uses bands 20 wide, so level 2
     * gives 41 to 60. The default family starts at 0 to 50 and then steps by 50 or 100, so level 4
     * gives 201 to 300. The top level and any unknown level return a pair with both ends equal.
     * unitCode 2 returns an empty list, so callers must check its size before reading index 0 or
     * 1.
     */
    fun getRangeBounds(level: Int, context: Context, unitCode: Int): List<Int> {
        return when (unitCode) {
            1 -> when (level) {
                0 -> listOf(0, 20)
                1 -> listOf(21, 40)
                2 -> listOf(41, 60)
                3 -> listOf(61, 80)
                4 -> listOf(81, 100)
                5 -> listOf(100, 100)
                else -> listOf(100, 100)
            }
            2 -> emptyList()
            else -> when (level) {
                0 -> listOf(0, 50)
                1 -> listOf(51, 100)
                2 -> listOf(101, 150)
                3 -> listOf(151, 200)
                4 -> listOf(201, 300)
                5 -> listOf(301, 301)
                else -> listOf(301, 301)
            }
        }
    }

    /**
     * Only 2 and 3 pick a specific source. Value 1 and any unknown value request OBVAVIA data.
     */
    fun toRequestSource(scaleResId: Int): QAirRequestSource {
        // QAirSourceDialog passes the 1-based provider number it stores in preferences, not a
        // dialog position. The second dialog row is stored as 2 and therefore maps to EU.
        return when (scaleResId) {
            2 -> QAirRequestSource.EU
            3 -> QAirRequestSource.USA
            else -> QAirRequestSource.OBVAVIA
        }
    }
}
