/*
 * Runs a background task that produces, for each requested locality, a warning response taken from
 * stored data or from a network request, and hands the collected list to a WarnCallback.
 * onPreExecute must run first: it resolves the active tag, builds the Retrofit service and creates
 * the count, alert and language stores. doInBackground walks idList, prov and uidList together by
 * index; for the cache, full and translate tags it reuses a stored response when the relevant
 * field is present, and otherwise doRequest fetches one, stamps its expiry from the headers and
 * saves it back. processResponse decides what joins the shared results list, and onPostExecute
 * delivers that list.
 */
package com.obvavia.datoskit.warn.api

import android.content.Context
import app.config.StringConstants
import com.obvavia.datoskit.retrofit.CacheHeaders
import com.obvavia.datoskit.retrofit.RetrofitFactory
import com.obvavia.datoskit.retrofit.RetrofitService
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.CoroutinesAsyncTask
import com.obvavia.datoskit.util.storage.data.AlertCacheData
import com.obvavia.datoskit.util.storage.data.AlertCacheLoader
import com.obvavia.datoskit.util.storage.data.AlertCacheSaver
import com.obvavia.datoskit.util.storage.data.AlertCountData
import com.obvavia.datoskit.util.storage.data.AlertCountSaver
import com.obvavia.datoskit.util.storage.data.AlertLangData
import com.obvavia.datoskit.util.storage.data.AlertLangSaver
import com.obvavia.datoskit.util.storage.data.CountCacheLoader
import com.obvavia.datoskit.util.storage.data.LangCacheLoader

internal class WarnRepository(
    private val context: Context,
    private val type: RetrofitTags,
    private val lang: String,
    private val prov: ArrayList<String>,
    private val idList: ArrayList<String>,
    private val uidList: ArrayList<String>,
    private val day: String,
    private val headers: String,
    private val retrofitInterface: WarnCallback,
) : CoroutinesAsyncTask<Void?, Void?, ArrayList<WarnResponse?>?>(
    "WarnResponse"
) {
    /**
     * Holds WARN_COMPLETE until onPreExecute replaces it; every branch in doInBackground,
     * doRequest, processResponse and buildRequestTag switches on this value, not on type.
     */
    private var currentTags: RetrofitTags = RetrofitTags.WARN_COMPLETE
    private var service: RetrofitService? = null

    /**
     * Collects responses from all indices of one execution; processResponse is its only writer and
     * the same list is returned to onPostExecute.
     */
    private var results: ArrayList<WarnResponse?> = ArrayList()

    /**
     * Overwritten by buildRequestTag for each request, so it holds only the tag of the most recent
     * call.
     */
    private var requestTag: String = ""

    /**
     * Created in onPreExecute; each store is read or written only when its isMainProcess(context)
     * check passes.
     */
    private var countData: AlertCountData? = null
    private var cacheData: AlertCacheData? = null
    private var langData: AlertLangData? = null

    override fun onPreExecute() {
        // The resolved tag depends on both type.tag and type.cacheApplied, so it can differ from
        // type itself.
        currentTags = RetrofitTags.fromTag(type.tag, type.cacheApplied)
        initService()
        countData = AlertCountData(context)
        cacheData = AlertCacheData(context)
        langData = AlertLangData(context)
    }

    override suspend fun doInBackground(vararg params: Void?): ArrayList<WarnResponse?>? {
        // Without a service nothing is loaded or requested, and the callback receives an empty
        // list.
        if (service == null)
            return results

        // Indexes by idList, so prov and uidList must hold at least as many entries.
        for (i in idList.indices) {
            // Non-empty parts gain a leading slash, so "12" becomes "/12"; processResponse later
            // strips it again.
            val locality = idList[i].let { part ->
                if (part.isNotEmpty()) "/$part" else StringConstants.EMPTY_STRING
            }
            val province = prov[i].let { part ->
                if (part.isNotEmpty()) "/$part" else StringConstants.EMPTY_STRING
            }
            val uid = uidList[i].ifEmpty { StringConstants.EMPTY_STRING }

            // Use the stored response when it holds usable data, otherwise request it
            when (currentTags) {
                RetrofitTags.WARN_CACHE -> {
                    val loader = CountCacheLoader(context)
                    // When the store fails the process check or loads nothing, a placeholder with
                    // ok=true, the current time and null data is used; its missing locality_count
                    // forces a network request.
                    val data = countData?.takeIf { it.isMainProcess(context) }
                    val resp = data?.let { loader.loadCount(it, idList[i], prov[i]) }
                        ?: WarnResponse(true, System.currentTimeMillis(), null)
                    val loc = resp.data?.respuesta?.alertas?.get(0)?.locality_count
                    if (loc != null) {
                        processResponse(resp, locality, province)
                    } else {
                        doRequest(locality, province, uid)
                    }
                }

                RetrofitTags.WARN_FULL -> {
                    val loader = AlertCacheLoader(context)
                    val data = cacheData?.takeIf { it.isMainProcess(context) }
                    val resp = data?.let { loader.loadAlerts(it, idList[i], prov[i]) }
                        ?: WarnResponse(true, System.currentTimeMillis(), null)
                    // Full alerts are reused only when the first day of the first alert has a
                    // non-empty warnings list.
                    val loc =
                        resp.data?.respuesta?.alertas?.get(0)?.locality?.warnings?.days?.get(0)?.warnings
                    if (!loc.isNullOrEmpty()) {
                        processResponse(resp, locality, province)
                    } else {
                        doRequest(locality, province, uid)
                    }
                }

                RetrofitTags.WARN_TRANSLATE -> {
                    val loader = LangCacheLoader(context)
                    val data = langData?.takeIf { it.isMainProcess(context) }
                    // Translations are looked up by uid, not by locality or province.
                    val resp = data?.let { loader.loadLang(it, uidList[i]) }
                        ?: WarnResponse(true, System.currentTimeMillis(), null)
                    val loc = resp.data?.respuesta?.warning
                    if (loc != null) {
                        processResponse(resp, locality, province)
                    } else {
                        doRequest(locality, province, uid)
                    }
                }

                else -> {
                    // Other tags never consult a store and always go to the network.
                    doRequest(locality, province, uid)
                }
            }
        }

        return results
    }

    private suspend fun doRequest(locality: String, province: String, uid: String) {
        // An empty uid means no request is made, so that index adds nothing to results.
        if (uid.isEmpty()) {
            return
        }
        try {
            requestTag = buildRequestTag(locality, province, uid)
            val resp = service!!.buildServiceWarn(currentTags, requestTag)
            // Failed responses or empty bodies add nothing and are not saved.
            if (resp.isSuccessful && resp.body() != null) {
                val model = resp.body()
                val headers = resp.headers()
                val expiracion =
                    CacheHeaders.expiryStamp(headers)
                expiracion?.let {
                    model?.expiracion = it
                }
                // Processing happens before saving, so the response can reach results even when
                // its store fails the process check.
                processResponse(model, locality, province)
                // Count and alert saves are keyed by the slash-prefixed locality and province,
                // translation saves by uid.
                when (currentTags) {
                    RetrofitTags.WARN_CACHE -> {
                        countData?.takeIf { it.isMainProcess(context) }?.let {
                            AlertCountSaver(context).saveCount(it, model, locality, province)
                        }
                    }

                    RetrofitTags.WARN_FULL -> {
                        cacheData?.takeIf { it.isMainProcess(context) }?.let {
                            AlertCacheSaver(context).saveAlerts(it, model, locality, province)
                        }
                    }

                    RetrofitTags.WARN_TRANSLATE -> {
                        langData?.takeIf { it.isMainProcess(context) }?.let {
                            AlertLangSaver(context).saveFromResponse(it, model, uid)
                        }
                    }

                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            // A failed request is skipped
        }
    }

    private suspend fun processResponse(resp: WarnResponse?, locality: String, province: String) {
        // For full alerts a response is kept only if results is still empty and any warning on the
        // first day has risk above 0; a null risk counts as 0.
        if (currentTags == RetrofitTags.WARN_FULL) {
            val alertas = resp?.data?.respuesta?.alertas
            if (alertas.isNullOrEmpty()) return
            val days = alertas[0].locality?.warnings?.days
            if (days.isNullOrEmpty()) return
            val list = days[0].warnings
            // With risks 0, 2, 1 the second warning adds the response and the isEmpty check stops
            // the third from adding it again; later localities add nothing once one was kept.
            if (results.isEmpty() && list.isNotEmpty()) {
                for (w in list) {
                    if ((w?.risk ?: 0) > 0 && results.isEmpty()) {
                        results.add(resp)
                    }
                }
            }
        } else if (currentTags == RetrofitTags.WARN_CACHE) {
            // For counts the locality and province are parsed back into integers and set on the
            // count, then the response is kept only if it is the first with risk above 0.
            val loc = resp?.data?.respuesta?.alertas?.get(0)?.locality_count
            if (loc != null) {
                // locality and province still carry the leading "/" added in doInBackground. The
                // values after the "/" must parse as integers.
                val idStr = locality.substringAfter("/")
                val prov = province.substringAfter("/")
                loc.setId(idStr.toInt())
                loc.setProvider(prov.toInt())
                if (results.isEmpty() && loc.risk > 0) results.add(resp)
            }
        } else {
            // Every other tag appends each processed response, so results can hold one entry per
            // locality.
            results.add(resp)
        }
    }

    private fun initService() {
        // Each task execution builds its own Retrofit instance from the headers string.
        val retrofit = RetrofitFactory().createRetrofit(headers, context)
        service = RetrofitService(retrofit)
    }

    private fun buildRequestTag(locality: String, province: String, uid: String): String {
        // Module and cache tags append day while complete, full and translate omit it: tag "T",
        // lang "L", uid "7", day "3" gives "TL73" for cache but "TL7" for full.
        when (currentTags) {
            RetrofitTags.WARN_MODULE -> {
                requestTag = currentTags.tag + lang + uid + day
            }

            RetrofitTags.WARN_CACHE -> {
                requestTag = currentTags.tag + lang + uid + day
            }

            RetrofitTags.WARN_COMPLETE -> {
                requestTag = currentTags.tag + lang + uid
            }

            RetrofitTags.WARN_FULL -> {
                requestTag = currentTags.tag + lang + uid
            }

            RetrofitTags.WARN_TRANSLATE -> {
                requestTag = currentTags.tag + lang + uid
            }

            else -> {
                // Any other tag produces an empty request tag.
                requestTag = ""
            }
        }
        return requestTag
    }

    override fun onPostExecute(warnResponseLocal: ArrayList<WarnResponse?>?) {
        // A null result skips the callback, while an empty list is still delivered.
        warnResponseLocal?.let {
            retrofitInterface.onResponse(it)
        }
    }
}
