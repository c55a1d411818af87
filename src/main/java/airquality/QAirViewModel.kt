/*
 * Holds air-quality forecast state for one locality. The constructor arguments fix the request
 * tag, source tag and locality identifiers. requestData passes these to a QAirRepository, whose
 * listener posts each non-null response into a single, lazily created LiveData. filterForecast
 * trims a forecast into a separate LiveData for display. Callers should observe getLiveData around
 * calling requestData, because results arrive only through that shared instance.
 */
package airquality

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomappbar.Zk.LQpwC
import com.obvavia.datoskit.qair.api.QAirListener
import com.obvavia.datoskit.qair.api.QAirRepository
import com.obvavia.datoskit.qair.api.QAirRequestSource
import com.obvavia.datoskit.qair.api.QAirResponse
import com.obvavia.datoskit.qair.api.QAirResponseForecast
import com.obvavia.datoskit.qair.model.QAirDay
import com.obvavia.datoskit.retrofit.RetrofitTags
import localidad.Locality
import java.io.File

class QAirViewModel(
    private val directory: File,
    private val localidad: Locality,
    private val qAirRequestType: RetrofitTags,
    private val qAirRequestSource: QAirRequestSource
) : ViewModel() {
    /**
     * init overwrites these defaults, because it runs after these initializers in declaration
     * order, so the constructor arguments always win.
     */
    private var requestTag: String = RetrofitTags.QAIR_FORECAST.tag
    private var sourceTag: String = QAirRequestSource.OBVAVIA.tag
    private var localityId: String = "313"
    private var localityCode: String = "1-313"
    private var url: String = ""

    init {
        requestTag = qAirRequestType.tag
        sourceTag = qAirRequestSource.tag
        localityId = localidad.meteoID.num
        localityCode = localidad.meteoID.id
        url = "https://services.forecast.example/app/aq/$requestTag/v4/$sourceTag/$localityCode.json"
    }

    /**
     * Kotlin's default lazy is synchronized, so every caller of getLiveData gets the same
     * instance.
     */
    private val resultLazy = lazy {
        createLiveData()
    }

    private fun createLiveData(): MutableLiveData<QAirResponse> =
        MutableLiveData()

    fun getLiveData(): MutableLiveData<QAirResponse> {
        return resultLazy.value
    }

    /**
     * Past days for the given time zone are always dropped. Mode 0 also drops days without data,
     * and any other mode keeps them. Each call returns a fresh LiveData, unrelated to getLiveData.
     */
    fun filterForecast(mode: Int, zonaHoraria: String, forecast: QAirResponseForecast): MutableLiveData<ArrayList<QAirDay>> {
        val forecastFilter = forecast.filterFutureDays(zonaHoraria)
        val forecastFilter2 = if (mode == 0) {
            forecast.filterDaysWithData(forecastFilter)
        } else
            forecastFilter
        return MutableLiveData(forecastFilter2)
    }

    fun getLocalityId(): String {
        return localityId
    }


    fun requestData(qAirCallback: QAirCallback, context: Context) {
        // User agent sent along with the air quality request
        val userAgent = "Android ${Build.VERSION.SDK_INT};751/${
            LQpwC.CsxMUWOqYdAJsBw.replace(
                "_",
                "/"
            )
        }/valdevio.tiempo(adoff)"

        QAirRepository(context, qAirRequestType, sourceTag, localityId, localityCode,  directory,
            userAgent,
            object : QAirListener {
                // A null response never reaches the LiveData. It only triggers
                // qAirCallback.onDone.
                override fun onResponse(response: QAirResponse?) {
                    if (response != null) {
                        // postValue lets the repository deliver from a background thread, and
                        // onDone is not called on success.
                        getLiveData().postValue(response)
                    } else {
                        qAirCallback.onDone()
                    }
                }
            }).execute()
    }

}
