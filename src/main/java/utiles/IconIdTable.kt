package utiles

import aplicacion.R

/**
 * Resource ids of the weather symbol, wind and moon icons. The symbol art is not part of the
 * recovered source, so every symbol shows its pack's placeholder: one day and one night icon per
 * pack, one wind arrow and one moon.
 */
class IconIdTable private constructor() {

    /** Day icon of the main pack. */
    fun getPrimaryId(symbol: Int): Int = R.drawable.solydespejado

    /** Night icon of the main pack. */
    fun getAltPrimaryId(symbol: Int): Int = R.drawable.noche_despejado

    /** Day icon of the alternative pack. */
    fun getTertiaryId(symbol: Int): Int = R.drawable.solydespejado

    /** Night icon of the alternative pack. */
    fun getSenaryId(symbol: Int): Int = R.drawable.noche_despejado_alt

    /** Day description text. */
    fun getSeptenaryId(symbol: Int): Int = R.string.solydespejado

    /** Night description text. */
    fun getOctonaryId(symbol: Int): Int = R.string.noche_despejado

    /**
     * The eight compass slots, 0 to 7, of a wind direction index; callers turn the wind arrow by
     * 45 degrees per slot.
     */
    fun getSlotIndex(direction: Int): Int = Math.floorMod(direction, 8)

    /** Wind arrow, drawn pointing up. */
    fun getGroupIconId(value: Number): Int = R.drawable.wind_direction

    /** Moon icon for a moon phase. */
    fun getEdgeId(phase: Int): Int = R.drawable.ic_luna

    /** Moon icon of the monochrome pack. */
    fun getMoonMonoIconId(phase: Int): Int = R.drawable.ic_luna

    /** Symbols per set; a day symbol sits count - 1 above its night one (5 and 46). */
    val count: Int = 42

    companion object {
        private val instance = IconIdTable()

        @JvmStatic
        fun getInstance(): IconIdTable? = instance
    }
}
