package com.obvavia.datoskit.retrofit

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obvavia.datoskit.qair.model.QAirAqi
import com.obvavia.datoskit.qair.model.QAirDominant
import com.obvavia.datoskit.qair.model.QAirLeyend
import com.obvavia.datoskit.srch.model.SrchAds
import com.obvavia.datoskit.vids.model.VidsType
import com.obvavia.datoskit.vids.model.VidsZone
import com.obvavia.datoskit.warn.model.WarnResponseProviders
import qairadapters.QAirAqiAdapter
import qairadapters.QAirDominantAdapter
import qairadapters.QAirLeyendAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import srchadapters.SrchAdsAdapter
import vidsadapters.VidsTypeAdapter
import vidsadapters.VidsZoneAdapter
import warnadapters.WarnResponseProvidersAdapter

class RetrofitFactory {

    fun createRetrofit(headers: String, context: Context): Retrofit {
        // Any failure here falls back to an instance without the Gson converter, which can only
        // return ResponseBody or Void, so model-typed calls fail.
        try {
            // registerTypeAdapter matches each exact class only; subclasses of these models use
            // Gson's default reflective handling.
            val gson: Gson = GsonBuilder()
                .registerTypeAdapter(QAirDominant::class.java, QAirDominantAdapter())
                .registerTypeAdapter(QAirAqi::class.java, QAirAqiAdapter())
                .registerTypeAdapter(QAirLeyend::class.java, QAirLeyendAdapter())
                .registerTypeAdapter(WarnResponseProviders::class.java, WarnResponseProvidersAdapter())
                .registerTypeAdapter(SrchAds::class.java, SrchAdsAdapter())
                .registerTypeAdapter(VidsZone::class.java, VidsZoneAdapter())
                .registerTypeAdapter(VidsType::class.java, VidsTypeAdapter())
                .create()
            // A null holder throws here and lands in the catch, as does any failure building the
            // client.
            val clientHolder = ClientHolder.getInstance()!!
            val client = clientHolder.getClient(headers, context)

            // Retrofit rejects a base URL that does not end in '/'.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
        } catch (e: Throwable) {
            // Falls back to a bare instance without converter or custom client
            return Retrofit.Builder().baseUrl(baseUrl).build()
        }
    }

    // Hybrid air-quality requests go through the client that sends the "obvavia" header
    fun createHybrid(context: Context): Retrofit {
        return createRetrofit("Android ${android.os.Build.VERSION.SDK_INT};751/8.8.2/pro/valdevio.tiempo(adoff)", context)
    }

    // Without context: Gson converter only, OkHttp's default client
    fun createDefault(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    companion object {
        /**
         * Base URL of the app's API. The system property "datoskit.baseUrl" replaces it (a run or
         * a test points it at the stand-in server in stubs/api-server); it must end in '/'.
         */
        val baseUrl: String
            get() = System.getProperty("datoskit.baseUrl") ?: "https://services.forecast.example/app/"
    }

}
