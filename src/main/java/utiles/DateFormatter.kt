/*
 * Lazy singleton that returns a new formatter on each call, chosen from the device's 12/24-hour
 * setting and the default locale at that moment, so it follows changes to either.
 */
package utiles

import android.content.Context
import android.text.format.DateFormat
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Formats times of day as the device is set: 24-hour "HH:mm" or 12-hour "h:mm a".
 */
class DateFormatter private constructor() {

    /**
     * The 12-hour form carries the locale's day-period marker, for example "3:05 p. m." in
     * Spanish; callers strip its dots where they need it shorter.
     */
    fun timeFormatter(context: Context): DateTimeFormatter {
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        // Example: 15:05 gives "15:05" in 24-hour mode and "3:05 PM" in an English 12-hour
        // setting.
        return DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
    }

    companion object {
        private var instance: DateFormatter? = null

        @JvmStatic
        fun getInstance(): DateFormatter? {
            if (instance == null) {
                instance = DateFormatter()
            }
            return instance
        }
    }
}
