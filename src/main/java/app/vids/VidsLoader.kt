package app.vids

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.vids.api.VidsCallback
import com.obvavia.datoskit.vids.api.VidsResponse
import config.PaisesControlador
import config.PreferenciasStore

/**
 * Requests Vids video lists for the current country and the stored preference.
 *
 * When the context is an [AppCompatActivity] the response is observed through LiveData bound to
 * that activity; otherwise it is delivered through a direct callback.
 *
 * @param contexto Android [Context] used for the requests.
 */
class VidsLoader(private val contexto: Context) {

    /**
     * Country and language are read once here, so a later preference change takes effect only in a
     * new loader.
     */
    private val countryCode: String
    private val language: String?

    init {
        val preferencias = PreferenciasStore.getInstance(contexto)
        countryCode = PaisesControlador.getInstance(contexto).getPaisActual().countryId.toString()
        language = preferencias.language
    }

    /**
     * This holds the most recent view model, and filterItems parses through it.
     */
    private var request: VidsViewModel? = null

    private fun fetchInBackground(
        key: Context,
        type: RetrofitTags,
        countryCode: String,
        language: String?,
        videos: Int?,
        listener: VideoEngineListener
    ) {
        // Country becomes the zone code, language the period and videos the offset, for example
        // "ES/en/5.json".
        val viewModel = VidsViewModel(type, countryCode, language, videos)
        request = viewModel
        viewModel.fetch(object : VidsCallback {
            override fun onResponse(vidsResponse: VidsResponse?) {
                if (vidsResponse != null) {
                    listener.onLoaded(filterItems(type, vidsResponse))
                }
            }
            // Failures are dropped, so the listener is never called.
            override fun onFailure() {}
        }, key, false)
    }

    private fun fetchWithDialog(
        activity: AppCompatActivity,
        type: RetrofitTags,
        countryCode: String,
        language: String?,
        videos: Int?,
        listener: VideoEngineListener
    ) {
        val viewModel = VidsViewModel(type, countryCode, language, videos)
        request = viewModel
        val observer = Observer<VidsResponse?> { vidsResponse ->
            if (!activity.isFinishing && vidsResponse != null) {
                listener.onLoaded(filterItems(type, vidsResponse))
            }
        }
        // The observation is tied to the activity lifecycle and ends when the activity is
        // destroyed.
        viewModel.liveData.observe(activity, observer)
        // With true, responses reach only the observer, and failures go to NoOpCallback and are
        // dropped.
        viewModel.fetch(NoOpCallback(), activity, true)
    }

    private fun filterItems(type: RetrofitTags, vidsResponse: VidsResponse): ArrayList<VidsItem> {
        // Without a request this returns an empty list.
        return request?.extractItems(type, vidsResponse) ?: ArrayList()
    }

    /**
     * Fetches a list of [VidsItem] objects from the remote Vids service.
     *
     * - When the context is an [AppCompatActivity], the response is observed through LiveData
     *   and only delivered while the activity is not finishing.
     * - Otherwise the response is delivered through a direct callback.
     *
     * @param mode     0 requests the latest trending videos, any other value the forecast videos.
     * @param quantity Number of videos requested; only sent for mode 0 when greater than 1.
     * @param callback Receives the video list on success.
     */
    fun loadVids(mode: Int, quantity: Int, callback: VideoEngineListener) {
        // For example mode 0 with quantity 5 gives 5, and quantity 1 gives null. Any other mode
        // always gives null.
        val videos = if (mode == 0 && quantity > 1) quantity else null
        if (mode == 0) {
            val type = RetrofitTags.VIDS_TREND_LAST
            if (contexto is AppCompatActivity) {
                fetchWithDialog(contexto, type, countryCode, language, videos, callback)
            } else {
                fetchInBackground(contexto, type, countryCode, language, videos, callback)
            }
        } else {
            val type = RetrofitTags.VIDS_FORECAST
            if (contexto is AppCompatActivity) {
                fetchWithDialog(contexto, type, countryCode, language, videos, callback)
            } else {
                fetchInBackground(contexto, type, countryCode, language, videos, callback)
            }
        }
    }

    /** No-op callback for the LiveData path, where results arrive through the observer. */
    private class NoOpCallback : VidsCallback {
        override fun onResponse(vidsResponse: VidsResponse?) {}
        override fun onFailure() {}
    }
}
