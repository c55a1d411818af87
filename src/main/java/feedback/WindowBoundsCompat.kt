/*
 * Retrofit service whose one call sends the support form's fields and attachments as a single
 * multipart request and returns the raw response body.
 */
package feedback

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The support form's Retrofit service: one multipart POST to the support base URL itself.
 */
interface WindowBoundsCompat {
    /**
     * Each argument is a prebuilt part that carries its own name; files may hold any number of
     * attachments, including none.
     */
    @Multipart
    @POST(".")
    fun sendFeedback(
        @Part mail: MultipartBody.Part,
        @Part platform: MultipartBody.Part,
        @Part idioma: MultipartBody.Part,
        @Part pais: MultipartBody.Part,
        @Part message: MultipartBody.Part,
        @Part categoria: MultipartBody.Part,
        @Part files: List<MultipartBody.Part>,
        @Part extras: MultipartBody.Part
    ): Call<ResponseBody>
}
