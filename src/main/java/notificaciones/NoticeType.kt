/*
 * Notice kinds. fromIndex picks by declaration position, which matches each value, and throws
 * ArrayIndexOutOfBoundsException outside 0–10.
 */
package notificaciones

enum class NoticeType(var value: Int) {
    HAIL(0),
    STORMS(1),
    SNOW(2),
    STRONG(3),
    MODERATE(4),
    WIND(5),
    FREZEE(6),
    TEMP_UP(7),
    TEMP_DOWN(8),
    UVINDEX(9),
    CHS(10);

    companion object {

        fun fromIndex(i: Int): NoticeType {
            return values()[i]
        }
    }
}
