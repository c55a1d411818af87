package com.obvavia.datoskit.retrofit

import android.content.Context
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Singleton que mantiene un [OkHttpClient] cacheado, que añade la cabecera "obvavia" a cada request.
 *
 *
 * Para obtener la instancia singleton: ClientHolder.getInstance()
 *
 *
 * Para obtener un [OkHttpClient], usar getClient(headers, context)
 *
 */
class ClientHolder {
    // cliente de peticiones
    private var client: OkHttpClient? = null

    /**
     * @param headers  Valor de la cabecera "obvavia" que debe enviarse en el request
     * @param context  Contexto
     * @return [OkHttpClient] con las cabeceras especificadas
     */
    fun getClient(headers: String, context: Context): OkHttpClient {
        // solo crea el cliente la primera vez
        if (client == null) {
            // Built only on the first call, so headers and context passed on later calls are
            // ignored.
            val builder = OkHttpClient.Builder()
            builder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // The interceptor keeps the headers value from the first call for every
                    // request.
                    return this@ClientHolder.intercept(chain, headers)
                }
            })
            client = builder.build()
        }
        return client as OkHttpClient
    }

    private fun intercept(chain: Interceptor.Chain, headers: String): Response {
        var ogRequest = chain.request()
        val request = try {
            // ogRequest is reassigned here, so a failure response points to the rebuilt request if
            // the build succeeded.
            ogRequest = ogRequest.newBuilder()
                .header("obvavia", headers)
                .build()
            chain.proceed(ogRequest)
        } catch (e: Exception) {
            // Any exception, network errors included, becomes a synthetic 400 response with the
            // exception text as message and body. Callers never see the exception.
            Response.Builder()
                .request(ogRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(400)
                .message(e.toString())
                .body(e.toString().toResponseBody(null))
                .build()
        }
        return request
    }

    companion object ClientHolderCompanion {
        private var instance: ClientHolder? = null

        /**
         * @return instancia singleton
         */
        fun getInstance(): ClientHolder? {
            if (instance == null) {
                // Created lazily; later calls return the same instance.
                instance = ClientHolder()
            }
            return instance
        }
    }
}
