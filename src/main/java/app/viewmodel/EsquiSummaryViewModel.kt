/*
 * Holds the ski summary for one locality and fetches it through a repository. The constructor
 * takes the locality id, numeric code and source tag from the given locality, or keeps the
 * defaults. loadSummary passes the code, id, directory and a built user agent to the repository. A
 * non-null result is stored in summaryResponse and forwarded to the caller, while a null one
 * becomes an error callback carrying the status code. isCacheValid then judges that stored
 * response by its expiry.
 */
package app.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import com.obvavia.datoskit.esqui.api.EsquiSummaryListener
import com.obvavia.datoskit.esqui.api.EsquiSummaryRepository
import com.obvavia.datoskit.hub.api.EsquiSummaryResponse
import com.obvavia.datoskit.hub.model.EsquiSummary
import com.obvavia.datoskit.qair.api.QAirRequestSource
import com.obvavia.datoskit.retrofit.RetrofitTags
import java.io.File
import localidad.Locality

class EsquiSummaryViewModel(private val initialLocality: Locality?, private val position: Int,
                      private val idioma: String, private val qAirRequestSource: QAirRequestSource,
                      private val directory: File) : ViewModel() {
    private var summaryTag = RetrofitTags.ESQUI_SUMMARY.tag
    private var sourceTag: String = QAirRequestSource.OBVAVIA.tag
    private var localityId = "1-313"
    private var localityCode = "313"
    private var query = ""
    val locality: Locality?

    var summaryResponse: EsquiSummaryResponse? = null
    var summary: EsquiSummary? = null

    init {
        locality = initialLocality

        // With no locality, the defaults "1-313", "313" and the OBVAVIA source are used.
        if (initialLocality != null) {
            localityId = initialLocality.meteoID.id
            // The caller's source tag replaces the default only when a locality is given.
            sourceTag = qAirRequestSource.tag
            localityCode = initialLocality.meteoID.num
        }
    }

    fun loadSummary(esquiSummaryCallback: EsquiSummaryCallback, context: Context) {
        // On SDK 34 this gives "Android 34;751/8.8.2/pro/valdevio.tiempo(adoff)".
        val userAgent = "Android ${Build.VERSION.SDK_INT};751/" + "8.8.2_pro".replace("_", "/") +
                "/valdevio.tiempo(adoff)"
        EsquiSummaryRepository(context, localityCode, directory, localityId, userAgent, object: EsquiSummaryListener {
            override fun onResponse(summary: EsquiSummaryResponse?, statusCode: Int, cache: Boolean) {
                if (summary != null) {
                    // This is set before the callback, so code in onSummaryLoaded can already see
                    // it. An error callback keeps the previous response, so isCacheValid may still
                    // pass on it.
                    this@EsquiSummaryViewModel.summaryResponse = summary
                    esquiSummaryCallback.onSummaryLoaded(summary, statusCode, cache)
                } else {
                    esquiSummaryCallback.onSummaryError(statusCode)
                }
            }
        }).execute()
    }

    // A stored response is only usable until its expiry time
    fun isCacheValid(): Boolean {
        summaryResponse?.let {
            // With no stored response the result is false. expiracion is compared with
            // System.currentTimeMillis, so it is epoch milliseconds. A response whose expiracion
            // equals the current time still counts as valid.
            if (it.expiracion < System.currentTimeMillis()) {
                return false
            }
        }
        return summaryResponse != null
    }
}
