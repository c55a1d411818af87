/*
 * Holds the parameters of one warnings request, sends it through WarnRepository and derives
 * counts, day warnings and providers from the returned response list. On a page load the responses
 * are stored in responseHolder; otherwise they go straight to the caller's ResponseCallback and
 * are not stored. The get* methods read responseHolder at call time and wrap the result in a new
 * MutableLiveData, so they reflect only responses already stored and do not update later.
 */
package alertas

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.warn.api.WarnCallback
import com.obvavia.datoskit.warn.api.WarnRepository
import com.obvavia.datoskit.warn.api.WarnResponse
import com.obvavia.datoskit.warn.model.WarnDetailDay
import com.obvavia.datoskit.warn.model.WarnDetailObject
import com.obvavia.datoskit.warn.model.WarnProviderObject
import com.obvavia.datoskit.warn.model.WarnResponseLocalityCount

class AlertasViewModel(
    warnRequestType: RetrofitTags,
    lang: String,
    d : Int,
    prov: ArrayList<String>,
    idList : ArrayList<String>,
    uidList: ArrayList<String>
) : ViewModel() {

    private val tag: RetrofitTags = warnRequestType
    private var langPath : String = lang
    private var day : Int = d
    private var prov : ArrayList<String>
    private var idList : ArrayList<String>
    private var uidList : ArrayList<String>

    init {
        this.prov = prov
        this.idList = idList
        this.uidList = uidList
    }

    /**
     * The init block at the end of the class runs after these initializers and overwrites both
     * values.
     */
    private var tag_token: String = RetrofitTags.WARN_COMPLETE.tag
    private var d_Param: String = ""

    private val responseHolder: MutableLiveData<ArrayList<WarnResponse>> by lazy { MutableLiveData<ArrayList<WarnResponse>>() }

    /**
     * Builds new provider objects from name, description and url, in the HashMap's value iteration
     * order rather than key order.
     */
    private fun copyProviders(map: HashMap<Int, WarnProviderObject>): ArrayList<WarnProviderObject> {
        val providers = ArrayList<WarnProviderObject>()
        map.values.forEach { provider ->
            providers.add(
                WarnProviderObject(
                    name = provider.name,
                    description = provider.description,
                    url = provider.url)
            )
        }
        return providers
    }

    /**
     * Returns [highest risk, number of warnings]. Risks of 0 or below leave the maximum at 0, so
     * risks 1, 3, 2 give [3, 3] and an empty list gives [0, 0].
     */
    fun maxLevelAndCount(moduleWO: ArrayList<WarnDetailObject>): ArrayList<Int> {
        val list = ArrayList<Int>()
        val count = if (moduleWO.isNotEmpty()) moduleWO.size else 0
        var mostRisk = 0
        moduleWO.forEach {
            if (it.risk > mostRisk) {
                mostRisk = it.risk
            }
        }

        list.add(mostRisk)
        list.add(count)
        return list
    }

    fun passThrough(moduleWO: ArrayList<WarnDetailObject>): ArrayList<WarnDetailObject> {
        return moduleWO
    }

    /**
     * The first response whose locality_count has both count and risk above 0 supplies the count;
     * the count == 0 guard ignores later qualifying responses. The alertas list, when present, is
     * expected to have an element at index 0.
     */
    fun getFirstWarnCount(): MutableLiveData<Int> {
        var count = 0
        for (response in this.responseHolder.value ?: arrayListOf()) {
            var localityCountTemp = response?.data?.respuesta?.alertas?.get(0)?.locality_count
            if (localityCountTemp != null) {
                val count_ = localityCountTemp.count
                val risk_ = localityCountTemp.risk
                if (count_ > 0 && risk_ > 0 && count == 0) {
                    count = count_
                }
            }
        }
        return MutableLiveData(count)
    }

    fun getDayWarnings(): MutableLiveData<ArrayList<WarnDetailObject>> {
        var dayWarnings = ArrayList<WarnDetailObject>()
        for (response in this.responseHolder.value ?: arrayListOf()) {
            // Across all responses, the last day entry that matches the requested day and has
            // warnings replaces earlier matches. If nothing matches, the result is an empty list.
            val moduleAPI = response?.data?.respuesta?.alertas?.get(0)?.locality
            val daysList: ArrayList<WarnDetailDay> = moduleAPI?.warnings?.days ?: arrayListOf()

            if (!daysList.isEmpty()) {
                daysList.forEach { dayWO ->
                    if (dayWO.day == day) { dayWO.warnings?.let { dayWarnings =
                        passThrough(it)
                    } }
                }
            }
        }
        return MutableLiveData(dayWarnings)
    }

    /**
     * Uses the same selection as getFirstWarnCount but returns the risk. For example, (count,
     * risk) pairs (0, 2), (3, 2), (5, 4) give 2 here and 3 there.
     */
    fun getSecondWarnCount(): MutableLiveData<Int> {
        var count = 0
        for (response in this.responseHolder.value ?: arrayListOf()) {
            var localityCountTemp = response?.data?.respuesta?.alertas?.get(0)?.locality_count
            if (localityCountTemp != null) {
                val count_ = localityCountTemp.count
                val risk_ = localityCountTemp.risk
                if (count_ > 0 && risk_ > 0 && count == 0) {
                    count = risk_
                }
            }
        }
        return MutableLiveData(count)
    }

    fun getLocalityCounts(): MutableLiveData<ArrayList<WarnResponseLocalityCount>> {
        val counts = ArrayList<WarnResponseLocalityCount>()
        for (response in this.responseHolder.value ?: arrayListOf()) {
            var localityCountTemp = response?.data?.respuesta?.alertas?.get(0)?.locality_count
            if (localityCountTemp != null) {
                val count_ = localityCountTemp.count
                val risk_ = localityCountTemp.risk
                // The isEmpty guard keeps at most one entry: the first qualifying locality_count
                // object itself.
                if (count_ > 0 && risk_ > 0 && counts.isEmpty()) {
                    counts.add(localityCountTemp)
                }
            }
        }
        return MutableLiveData(counts)
    }

    fun getProviders(): MutableLiveData<ArrayList<WarnProviderObject>> {
        var providers = ArrayList<WarnProviderObject>()
        for (response in this.responseHolder.value ?: arrayListOf()) {
            val providerMap = response?.data?.respuesta?.alertas?.get(0)?.providers?.providers
            if (providerMap != null) {
                // Each response with a provider map replaces the previous copy, so the last such
                // response wins.
                providers = copyProviders(providerMap)
            }
        }
        return MutableLiveData(providers)
    }

    /**
     * Returns the holder itself, unlike the get* snapshots, so observers see values set by a
     * page-load response.
     */
    fun getLiveResponse(): MutableLiveData<ArrayList<WarnResponse>> {
        return responseHolder
    }

    /**
     * isPageload decides where responses go, as WarnResponseListener shows. The client string
     * swaps the underscore in its literal for a slash and embeds the device SDK level.
     */
    fun fetchWarnings(warnCallback: ResponseCallback, context: Context,isPageload : Boolean) {

        // Client identification sent along with the request
        val os = "Android ${Build.VERSION.SDK_INT};751/${
            "8.8.2_pro".replace(
                "_", "/"
            )
        }/valdevio.tiempo(adoff)"

        WarnRepository(
            context,
            tag,
            langPath,
            prov,
            idList,
            uidList,
            d_Param,
            os,
            WarnResponseListener(isPageload, this, warnCallback)
        ).execute()
    }

    class WarnResponseListener(
        private val isPageload : Boolean,
        private val vm: AlertasViewModel,
        private val callback: ResponseCallback
    ) : WarnCallback {

        override fun onResponse(arrayList: ArrayList<*>) {
            // The cast is unchecked, so elements of another type would only fail later, when read
            // as WarnResponse.
            @Suppress("UNCHECKED_CAST")
            val warnResponse = arrayList as ArrayList<WarnResponse>
            // LiveData.setValue must run on the main thread, so this branch relies on the
            // repository delivering onResponse there.
            if (isPageload) vm.getLiveResponse().value = warnResponse
            else callback.onResponse(warnResponse)
        }
    }

    init {
        tag_token = warnRequestType.tag
        // WARN_MODULE replaces the language path with a query prefix and drops lang; any other tag
        // wraps lang in slashes. For example, lang es and d 2 give /es/ and &d=2.
        langPath = if (warnRequestType == RetrofitTags.WARN_MODULE) "/?l=" else "/$langPath/"
        d_Param = "&d=$day"
    }
}
