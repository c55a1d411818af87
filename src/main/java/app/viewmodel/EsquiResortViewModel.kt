/*
 * Loads one ski resort record on demand. loadResort builds a user agent and hands the resort code,
 * the storage directory and a locality id to a repository, then starts it with execute. The
 * repository's listener keeps a non-null result in resortResponse and forwards it to the caller's
 * callback. A null result reaches the caller only as an error with its status code.
 */
package app.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import com.obvavia.datoskit.esqui.api.EsquiResortListener
import com.obvavia.datoskit.esqui.api.EsquiResortRepository
import com.obvavia.datoskit.esqui.api.EsquiResortResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import java.io.File

class EsquiResortViewModel(private val esqui: String, private val directory: File) : ViewModel() {
    private var tag = RetrofitTags.ESQUI_RESORT.tag
    /**
     * Nothing in this class reassigns this, so every request sends this locality id whatever
     * resort code is given.
     */
    private var localityId = "1-313"
    private var resortCode = esqui
    private var query = ""

    var resortResponse: EsquiResortResponse? = null

    fun loadResort(esquiResortCallback: EsquiResortCallback, context: Context) {
        // "8.8.2_pro" becomes "8.8.2/pro", so on SDK 34 this gives "Android
        // 34;751/8.8.2/pro/valdevio.tiempo(adoff)".
        val userAgent = "Android ${Build.VERSION.SDK_INT};751/" + "8.8.2_pro".replace("_", "/") +
                "/valdevio.tiempo(adoff)"

        EsquiResortRepository(context, resortCode, directory, localityId, userAgent, object: EsquiResortListener {
            override fun onResponse(hit: EsquiResortResponse?, statusCode: Int, cache: Boolean) {
                if (hit != null) {
                    // This is stored before the callback runs, so onResortLoaded can already read
                    // it here. An error leaves the earlier response in place.
                    this@EsquiResortViewModel.resortResponse = hit
                    esquiResortCallback.onResortLoaded(hit, statusCode, cache)
                } else {
                    esquiResortCallback.onResortError(statusCode)
                }
            }
        }).execute()
    }
}
