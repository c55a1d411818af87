/*
 * Maps a weather symbol number to a drawable id in two steps: getGroup folds the symbol into one
 * of seven groups, and that group indexes dayIcons or nightIcons, so every day getter returns the
 * same id as the other day getters, and likewise for night. Symbols 1 and 40, and any number below
 * 1 or above 41, fall to the else branch and get group 0. Wind and moon getters return one fixed
 * drawable each, whatever the argument. getSlotIndex wraps any direction index into 0 to 7 with
 * floorMod, so -1 becomes 7 and 9 becomes 1. One instance, built when the companion loads, is
 * shared through getInstance.
 */
package utiles

import aplicacion.R

/**
 * Resource ids of the weather symbol, wind and moon icons. The symbol art is not part of the
 * recovered source, so every pack shows the placeholder of the symbol's group, one for day and
 * one for night; one wind arrow and one moon.
 */
class IconIdTable private constructor() {

    /**
     * Group of a symbol (1 to 41), after its text in symbols_text: 0 clear (1, and 40 strong
     * wind), 1 partly cloudy (2 to 4), 2 cloudy (5 to 9), 3 fog (10, 11), 4 rain (12 to 21,
     * 28 to 31), 5 snow and sleet (22 to 27, 32, 33, 41), 6 storm and hail (34 to 39).
     */
    private fun getGroup(symbol: Int): Int = when (symbol) {
        in 2..4 -> 1
        in 5..9 -> 2
        10, 11 -> 3
        in 12..21, in 28..31 -> 4
        in 22..27, 32, 33, 41 -> 5
        in 34..39 -> 6
        else -> 0
    }

    /**
     * Entry i is the icon of group i, so the order must follow getGroup's numbering. For example,
     * symbol 29 falls in 28..31, which is group 4, and gets simbolo_lluvia.
     */
    private val dayIcons = intArrayOf(R.drawable.solydespejado, R.drawable.simbolo_poco_nuboso,
        R.drawable.simbolo_nuboso, R.drawable.sol_niebla_lineal, R.drawable.simbolo_lluvia,
        R.drawable.simbolo_nieve, R.drawable.simbolo_tormenta)

    /**
     * Uses the same group order as dayIcons. Both arrays must keep seven entries, as getGroup
     * returns 0 to 6.
     */
    private val nightIcons = intArrayOf(R.drawable.noche_despejado, R.drawable.simbolo_poco_nuboso_noche,
        R.drawable.simbolo_nuboso_noche, R.drawable.luna_niebla_lineal, R.drawable.simbolo_lluvia_noche,
        R.drawable.simbolo_nieve_noche, R.drawable.simbolo_tormenta_noche)

    /** Day icon of the main pack. */
    fun getPrimaryId(symbol: Int): Int = dayIcons[getGroup(symbol)]

    /** Night icon of the main pack. */
    fun getAltPrimaryId(symbol: Int): Int = nightIcons[getGroup(symbol)]

    /** Day icon of the alternative pack. */
    fun getTertiaryId(symbol: Int): Int = dayIcons[getGroup(symbol)]

    /** Night icon of the alternative pack. */
    fun getSenaryId(symbol: Int): Int = nightIcons[getGroup(symbol)]

    /** Day icon of the large pack. */
    fun getSeptenaryId(symbol: Int): Int = dayIcons[getGroup(symbol)]

    /** Night icon of the large pack. */
    fun getOctonaryId(symbol: Int): Int = nightIcons[getGroup(symbol)]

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

        /**
         * The instance is created with the companion, so getInstance never returns null despite
         * its nullable type, and Java callers dereference it directly.
         */
        @JvmStatic
        fun getInstance(): IconIdTable? = instance
    }
}
