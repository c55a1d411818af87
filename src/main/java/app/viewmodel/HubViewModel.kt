/*
 * Keeps the hub state for one locality: the latest network response, its warning counts, and
 * search, notice and video values set by callers. init takes the locality id, code and source tag
 * from the given locality. loadHub sends these, with position, language and a user agent, to the
 * repository. On success it stores the response and its warning counts before notifying the
 * caller. The warn getters and isCacheValid read that stored state, while readCachedResponse reads
 * a stored copy from the directory keyed by localityCode.
 */
package app.viewmodel

import E3.RjVP.rcCoHwxZx
import X3.OGq.rrXU
import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import aplicacion.TiempoListAdapter
import app.cache.CacheReader
import com.obvavia.datoskit.hub.api.HubRepository
import com.obvavia.datoskit.hub.api.HubResponse
import com.obvavia.datoskit.hub.api.HubResultListener
import com.obvavia.datoskit.hub.model.HubNotices
import com.obvavia.datoskit.hub.model.HubVideos
import com.obvavia.datoskit.qair.api.QAirRequestSource
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.srch.model.SrchHit
import com.obvavia.datoskit.warn.model.WarnResponseLocalityCount
import java.io.File
import localidad.Locality

class HubViewModel(private val initialLocality: Locality?, private val position: Int,
                      private val idioma: String, private val qAirRequestSource: QAirRequestSource,
                      private val directory: File) : ViewModel() {
    private var hubTag = RetrofitTags.HUB.tag
    private var sourceTag: String = QAirRequestSource.OBVAVIA.tag
    private var localityId = "1-313"
    /**
     * This is readable outside but only set in init. The code used as the cache key by
     * readCachedResponse and sent by loadHub therefore stays fixed for this instance.
     */
    var localityCode: String = rrXU.qNuzByb
        private set
    private var query = ""
    val locality: Locality?

    var hubResponse: HubResponse? = null
    var warnCount: WarnResponseLocalityCount? = null
    var notices: HubNotices? = null
    var videos: HubVideos? = null
    var searchHit: SrchHit? = null
    var selectedItems: ArrayList<Any>? = null
    private val viewModel: MutableLiveData<Any> by lazy {
        createViewModel()
    }
    private val items = ArrayList<Any>()

    init {
        locality = initialLocality

        // Without a locality the defaults stay and the OBVAVIA source tag is used.
        if (initialLocality != null) {
            localityId = initialLocality.meteoID.id
            sourceTag = qAirRequestSource.tag
            localityCode = initialLocality.meteoID.num
        }
    }

    private fun createViewModel(): MutableLiveData<Any> {
        return MutableLiveData()
    }

    /**
     * This returns the list itself, not a copy, so changes made by callers show up here.
     */
    fun getItems(): ArrayList<Any> {
        return items
    }

    // Only search hits of type 1 whose uid is a valid locality id are opened
    fun openSearchResult(contexto: Context, adapter: TiempoListAdapter?) {
        // searchHit must be set before this call, or the !! throws. A null initialLocality makes
        // the call do nothing.
        val hit = searchHit!!
        val uid: CharSequence = hit.uid
        // The pattern needs two positive integers without leading zeros joined by a hyphen, with
        // an optional hyphen and word suffix. "1-313" and "12-4-x" match, while "01-313" and
        // "1-313-x-y" do not.
        if (uid.length > 0 && hit.type == 1 && Regex("^([1-9]\\d*)-([1-9]\\d*)(?:-(\\w*))?$").matches(uid)) {
            initialLocality?.updateFromSearch(hit, contexto, adapter)
        }
    }

    fun getWarnAlertCount(): Int {
        if (warnCount != null) {
            val count = warnCount?.count ?: 0
            val risk = warnCount?.risk ?: 0
            // Both values must be positive. Count 3 with risk 0 gives 0, and count 3 with risk 2
            // gives 3.
            if (count > 0 && risk > 0) {
                return warnCount?.count!!
            }
        }
        return 0
    }

    /**
     * This uses the same gate as getWarnAlertCount but returns risk, so count 3 with risk 2 gives
     * 2.
     */
    fun getWarnNoticeCount(): Int {
        if (warnCount != null) {
            val count = warnCount?.count ?: 0
            val risk = warnCount?.risk ?: 0
            if (count > 0 && risk > 0) {
                return warnCount?.risk!!
            }
        }
        return 0
    }

    /**
     * The list holds the stored count as its single entry when count and risk are both positive,
     * and is empty otherwise. Each call returns a new list.
     */
    fun getWarnLocalityList(): ArrayList<WarnResponseLocalityCount> {
        val list = ArrayList<WarnResponseLocalityCount>()
        if (warnCount != null) {
            val count = warnCount?.count ?: 0
            val risk = warnCount?.risk ?: 0
            if (count > 0 && risk > 0 && list.isEmpty()) {
                list.add(warnCount!!)
            }
        }
        return ArrayList(list)
    }

    /**
     * This reads from the directory only. The result is not kept in hubResponse, so isCacheValid
     * does not see it.
     */
    fun readCachedResponse(): HubResponse? {
        return CacheReader(directory).readHub(localityCode)
    }

    fun loadHub(hubCallback: HubCallback, context: Context) {
        val userAgent = "Android ${Build.VERSION.SDK_INT};751/" + "8.8.2_pro".replace("_", "/") +
                "/valdevio.tiempo(" + rcCoHwxZx.suXzeLWBVWLRQN + ")"
        HubRepository(context, localityCode, directory, localityId, position, idioma, sourceTag, userAgent, object: HubResultListener{
            override fun onResponse(hit: HubResponse?, statusCode: Int, cache: Boolean) {
                if (hit != null) {
                    // Both values are set before the callback, so the warn getters already reflect
                    // the new response. A missing avisos leaves warnCount null, and those getters
                    // then return 0.
                    hubResponse = hit
                    warnCount = hit.data?.respuesta?.avisos
                    hubCallback.onHubLoaded(hit, statusCode, cache)
                } else {
                    hubCallback.onHubError(statusCode)
                }
            }
        }).execute()
    }

    // A stored response is only usable until its expiry time
    fun isCacheValid(): Boolean {
        hubResponse?.let {
            // With no stored response the result is false. A response whose expiracion equals
            // System.currentTimeMillis still passes.
            if (it.expiracion < System.currentTimeMillis()) {
                return false
            }
        }
        return hubResponse != null
    }
}
