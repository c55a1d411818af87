/*
 * Meant to run after labelFive is laid out. If the label's rendered text was ellipsized, it
 * replaces the text with a shorter number.
 */
package aplicacion

import android.view.View
import app.ui.binding.ProfileHeaderBinding
import prediccion.DayForecast

/** Shortens the wind value in [ProfileHeaderBinding.labelFive] when its layout ellipsizes it. */
class EllipsisFormatRunnable(
    private val view: View,
    private val binding: ProfileHeaderBinding,
    private val localidad: AdapterLocalidad,
    private val day: DayForecast,
) : Runnable {
    override fun run() {
        val layout = binding.labelFive.layout
        // Before the label has been measured its layout is null, and nothing is changed.
        if (layout != null) {
            val text = layout.text
            if (text.contains("…")) {
                val windAmount =
                    localidad.stringHelper.convertWindSpeed(day.uvIndex)
                // Values of 10 or more drop their decimals: 12.7 becomes "12", while 9.5 stays
                // "9.5".
                if (windAmount >= 10) binding.labelFive.text = windAmount.toInt().toString()
                else binding.labelFive.text = windAmount.toString()
            }
        }
    }
}
