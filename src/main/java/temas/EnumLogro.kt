/*
 * Achievement kinds. getEnum indexes by position, so each value must equal its ordinal.
 */
package temas

enum class EnumLogro(val value: Int) {
    KNOWME(0),
    SHARE(1),
    MEET(2),
    EXPERT(3),
    TRUSTUS(4),
    REPORT(5);

    companion object {
        @JvmStatic
        fun getEnum(value: Int): EnumLogro = EnumLogro.values()[value]
    }
}
