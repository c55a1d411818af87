/*
 * Time slots for a notice. fromIndex picks by declaration position, which equals each value, and
 * throws ArrayIndexOutOfBoundsException outside 0–6.
 */
package notificaciones

enum class NoticeTemp(var value: Int) {
    EARLY(0),
    MORNING(1),
    AFTERNOON(2),
    NIGHT(3),
    TOMORROW(4),
    WEEKEND(5),
    NEXT_HOURS(6);

    companion object {

        fun fromIndex(i: Int): NoticeTemp {
            return values()[i]
        }
    }
}
