/*
 * Wraps one Retrofit instance and turns each feature's request into a single suspend call that
 * returns the raw Retrofit Response, so callers check the status and body themselves. Every method
 * follows the same path: create the feature's API interface from the shared Retrofit, then call
 * its one method with the RetrofitTags first and the caller's arguments after it. The search,
 * news, warnings and videos calls build a relative path string here by putting a fixed prefix
 * before the caller's value. The other calls pass their arguments through unchanged.
 */
package com.obvavia.datoskit.retrofit

import com.obvavia.datoskit.esqui.api.EsquiResortApi
import com.obvavia.datoskit.esqui.api.EsquiResortResponse
import com.obvavia.datoskit.esqui.api.EsquiSummaryApi
import com.obvavia.datoskit.hub.api.EsquiSummaryResponse
import com.obvavia.datoskit.home.api.HomeApi
import com.obvavia.datoskit.home.api.HomeResponse
import com.obvavia.datoskit.hub.api.HubApi
import com.obvavia.datoskit.hub.api.HubResponse
import com.obvavia.datoskit.news.api.NewsApi
import com.obvavia.datoskit.news.api.NewsResponse
import com.obvavia.datoskit.pred.api.PredApi
import com.obvavia.datoskit.pred.api.PredResponseObj
import com.obvavia.datoskit.predCurrent.api.PredCurrentResponseObj
import com.obvavia.datoskit.predCurrent.api.PredCurrentService
import com.obvavia.datoskit.predSummary.api.PredSummaryResponse
import com.obvavia.datoskit.predSummary.api.PredSummaryService
import com.obvavia.datoskit.qair.api.QAirResponse
import com.obvavia.datoskit.qair.api.QAirService
import com.obvavia.datoskit.srch.api.SrchResponseObj
import com.obvavia.datoskit.srch.api.SrchService
import com.obvavia.datoskit.vids.api.VidsResponse
import com.obvavia.datoskit.vids.api.VidsService
import com.obvavia.datoskit.warn.api.WarnResponse
import com.obvavia.datoskit.warn.api.WarnService
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Holds no state besides the Retrofit it is given, so its base URL, converter and client decide
 * how every call here is sent and parsed.
 */
class RetrofitService(private val retrofit: Retrofit) {

    suspend fun buildServiceHub(
        tags: RetrofitTags,
        id: String,
        measure: Int,
        unit: String,
        lang: String
    ): Response<HubResponse> {
        // A new API proxy is created on each call, and no service instance is kept between calls.
        return retrofit
            .create(HubApi::class.java)
            .fetchHub(tags, id, measure, unit, lang)
    }

    suspend fun buildServiceHome(
        tags: RetrofitTags,
        zoom: Int,
        position: String
    ): Response<HomeResponse> {
        return retrofit
            .create(HomeApi::class.java)
            .fetchHome(tags, zoom, position)
    }

    suspend fun buildServicePred(
        tags: RetrofitTags,
        lat: String,
        unit: String
    ): Response<PredResponseObj> {
        return retrofit
            .create(PredApi::class.java)
            .fetchPred(tags, lat, unit)
    }

    suspend fun buildServiceSrch(
        tags: RetrofitTags,
        q: String
    ): Response<SrchResponseObj> {
        // The query is inserted into the path unencoded, so "madrid" becomes
        // "search/weather/v4/madrid", while a '/' or '?' in q changes the path itself. An empty q
        // leaves just "search/weather/v4/".
        return retrofit
            .create(SrchService::class.java)
            .search(tags, "search/weather/v4/$q")
    }

    suspend fun buildServicePredCurrent(
        tags: RetrofitTags,
        id: String,
        langId: String
    ): Response<PredCurrentResponseObj> {
        return retrofit
            .create(PredCurrentService::class.java)
            .fetchPredCurrent(tags, id, langId)
    }

    suspend fun buildServicePredSummary(
        tags: RetrofitTags,
        id: String,
        langId: String
    ): Response<PredSummaryResponse> {
        return retrofit
            .create(PredSummaryService::class.java)
            .fetchPredSummary(tags, id, langId)
    }

    suspend fun buildServiceNews(
        tags: RetrofitTags,
        latlon: String
    ): Response<NewsResponse> {
        // latlon is appended in the same way, with no check of its format.
        return retrofit
            .create(NewsApi::class.java)
            .fetchNews(tags, "search/news/v4/$latlon")
    }

    /**
     * The warnings path has no "search" segment: "abc" becomes "warnings/v4/abc".
     */
    suspend fun buildServiceWarn(tags: RetrofitTags, urlId: String): Response<WarnResponse> {
        return retrofit
            .create(WarnService::class.java)
            .fetchWarn(tags, "warnings/v4/$urlId")
    }

    /**
     * Unlike warnings and videos, urlId is passed on as it is, with no prefix added here.
     */
    suspend fun buildServiceQAir(
        tags: RetrofitTags,
        urlId: String,
        langId: String,
        locId: String
    ): Response<QAirResponse> {
        return retrofit
            .create(QAirService::class.java)
            .fetchQAir(tags, urlId, langId, locId)
    }

    /**
     * Builds "videos/v4/" followed by the id, e.g. "42" gives "videos/v4/42".
     */
    suspend fun buildServiceVids(tags: RetrofitTags, id: String): Response<VidsResponse> {
        return retrofit
            .create(VidsService::class.java)
            .fetchVids(tags, "videos/v4/$id")
    }

    suspend fun buildServiceEsquiResort(
        tags: RetrofitTags,
        id: String
    ): Response<EsquiResortResponse> {
        return retrofit
            .create(EsquiResortApi::class.java)
            .fetchEsquiResort(tags, id)
    }

    suspend fun buildServiceEsquiSummary(
        tags: RetrofitTags,
        id: String
    ): Response<EsquiSummaryResponse> {
        // Like the resort call, the id goes straight to the API method without a path prefix.
        return retrofit
            .create(EsquiSummaryApi::class.java)
            .fetchEsquiSummary(tags, id)
    }

}
