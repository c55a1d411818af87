/*
 * Fetches the home feed (news, videos and a special event) and decides whether a response should
 * reload the home adapter. A single process-wide instance comes from getInstance. fetchHome builds
 * a user agent and reads the country and language from preferences. It then runs HomeRepository,
 * whose result goes to HomeResponseCallback. The callback stores the response on this instance and
 * uses its expiry and the loaded flag to choose between reloading and hiding the progress bar.
 * clear resets that state.
 */
package home

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.obvavia.datoskit.home.api.HomeRepository
import com.obvavia.datoskit.home.api.HomeResponse
import com.obvavia.datoskit.home.api.HomeResultListener
import config.PreferenciasStore

class HomeDataViewModel: ViewModel() {

    private var response: HomeResponse? = null
    private var loaded: Boolean? = null

    fun clear() {
        response = null
        loaded = null
    }

    companion object {
        private val lazyInstance = lazy {
            HomeDataViewModel()
        }

        fun getInstance(): HomeDataViewModel {
            return lazyInstance.value
        }
    }

    class HomeResponseCallback(val fresh: Boolean, val viewModel: HomeDataViewModel, val adapter: HomeAdapter, val indicator: LinearProgressIndicator?) :
        HomeResultListener {
        /**
         * Only fresh requests act, and a null response is just logged. A stored response whose
         * expiry has not passed always reloads the adapter. An expired one reloads only the first
         * time, while loaded is still null, and then marks it true; later expired ones just hide
         * the indicator.
         */
        override fun onResult(homeResponse: HomeResponse?, code: Int, online: Boolean) {
            if (homeResponse != null) {
                if (fresh) {
                    viewModel.setResponse(homeResponse)
                    if (viewModel.isResponseFresh()) {
                        adapter.viewModel?.reload(homeResponse.data?.array?.noticias, homeResponse.data?.array?.videos, homeResponse.data?.array?.eventoEspecial, true, indicator)
                    } else if (viewModel.getLoaded() == null) {
                        viewModel.setLoaded(true)
                        adapter.viewModel?.reload(homeResponse.data?.array?.noticias, homeResponse.data?.array?.videos, homeResponse.data?.array?.eventoEspecial, true, indicator)
                    } else {
                        indicator?.let {
                            it.visibility = View.GONE
                        }
                    }
                }
            } else {
                Log.d("Error", "Home es nulo")
            }
        }
    }

    fun fetchHome(context: Context, fresh: Boolean, adapter: HomeAdapter, indicator: LinearProgressIndicator?) {
        // On API 34 this gives "Android 34;751/8.8.2/pro/valdevio.tiempo(adoff)", because the
        // underscore becomes a slash.
        val userAgent = "Android " + Build.VERSION.SDK_INT + ";751/" + "8.8.2_pro".replace("_", "/") + "/valdevio.tiempo(adoff)"

        val store = PreferenciasStore.getInstance(context)
        val idPais = store.idPaisPerfil
        val languageCode = store.languageCode
        HomeRepository(context, context.filesDir, idPais, languageCode, userAgent, HomeResponseCallback(fresh, this, adapter, indicator)).execute()
    }

    fun getLoaded(): Boolean? {
        return loaded
    }

    fun setLoaded(loaded: Boolean?) {
        this.loaded = loaded
    }

    fun getResponse(): HomeResponse? {
        return response
    }

    fun setResponse(response: HomeResponse?) {
        this.response = response
    }

    /**
     * The expiry is compared with currentTimeMillis, so it is taken as epoch milliseconds. An
     * expiry equal to now still counts as fresh, and no stored response counts as not fresh.
     */
    fun isResponseFresh(): Boolean {
        response?.let {
            if (it.expiracion < System.currentTimeMillis()) {
                return false
            }
        }
        return response != null
    }
}
