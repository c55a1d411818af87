/*
 * Two identical formatters, one per axis, each giving four decimals under Locale.US: 40.41678
 * gives "40.4168" and -3.7 gives "-3.7000".
 */
package search

import java.util.Locale

/**
 * Coordinates as path segments of the gps and start searches: four decimals with a point, whatever
 * the device locale.
 */
class CoordinateFormatter {

    fun formatLatitude(latitude: Double): String {
        return String.format(Locale.US, "%.4f", latitude)
    }

    fun formatLongitude(longitude: Double): String {
        return String.format(Locale.US, "%.4f", longitude)
    }
}
