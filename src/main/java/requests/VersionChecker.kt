/*
 * Fetches, at most once every three days, the production version number published for this
 * device's SDK level and stores it in PreferenciasStore. checkVersion records the new timestamp
 * before queuing a GET through VolleyManager tagged CHECK_VERSION. handleVersionJson parses the
 * reply. Errors are ignored, so a failed request still waits out the full interval.
 */
package requests

import android.app.Activity
import android.os.Build
import app.constants.StringConstants
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import config.PreferenciasStore
import org.json.JSONException
import org.json.JSONObject

/**
 * Consulta periódicamente la versión de producción de la app
 * para el SDK del dispositivo.
 */
class VersionChecker(private val activity: Activity) {
    private val preferences: PreferenciasStore

    init {
        preferences = PreferenciasStore.getInstance(activity)
    }

    fun checkVersion() {
        // solo consulto si han pasado 3 días desde la última consulta
        if (System.currentTimeMillis() - preferences.getCheckVersion() > 259200000L) {
            // Saving the time before sending, rather than on success, stops repeated calls inside
            // the window from issuing duplicate requests.
            preferences.setCheckVersion(System.currentTimeMillis())

            val streamBaseUrl: String = ("https://services.weather.example/app/versions/android/"
                    + Build.VERSION.SDK_INT)

            VolleyManager.getInstance(activity).add(
                JsonObjectRequest(
                    0, streamBaseUrl, null as JSONObject?,
                    Response.Listener { response: JSONObject -> this.onVersionResponse(response) },
                    Response.ErrorListener { error: VolleyError -> onVersionError(error) }
                ), RequestTag.CHECK_VERSION
            )
        }
    }

    private fun onVersionResponse(response: JSONObject) {
        handleVersionJson(response)
    }


    private fun onVersionError(e: VolleyError) {
    }

    private fun handleVersionJson(response: JSONObject) {
        try {
            // The version is stored only when ok is true and data.app has keys. A missing key
            // throws JSONException, which is printed and leaves the stored version unchanged.
            if (response.getBoolean("ok")) {
                val data = response.getJSONObject("data")
                val mRatingJson = data.getJSONObject("app")
                if (mRatingJson.length() > 0) {
                    val appVersion = mRatingJson.getInt(StringConstants.versionKey)
                    preferences.setVersionProduccion(appVersion)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
