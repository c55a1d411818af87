/*
 * Gson-mapped wrapper around the list found under "weather", with its value equality delegated to
 * that list.
 */
package com.obvavia.datoskit.pred.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PredResponseWeather : Serializable {
    @SerializedName("weather")
    lateinit var weather: ArrayList<PredResponse>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredResponseWeather) return false

        // ArrayList equality compares elements in order, so the same entries in another order are
        // unequal.
        if (this.weather != other.weather) return false
        return true
    }

    override fun hashCode(): Int {
        return weather.hashCode()
    }

    override fun toString(): String {
        return "PredResponseWeather(weather=$weather)"
    }
}
