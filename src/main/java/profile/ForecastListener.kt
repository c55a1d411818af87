/*
 * Retrofit interface: check sends the JSON object as the request body and returns the raw,
 * unparsed response body.
 */
package profile

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service of the profile check: the RFV payload is posted to the base URL itself.
 */
interface ForecastListener {
    @POST(".")
    fun check(@Body data: JsonObject): Call<ResponseBody>
}
