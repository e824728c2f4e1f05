/*
 * Retrofit definition of two form-encoded POST endpoints under stripe/, each sending a fixed
 * build_number header. The ephemeral-key call returns the raw body, while the subscribe reply is
 * parsed into SubscribeResponse.
 */
package app.payment

import com.lorratro.lorratro.common.stripe.SubscribeResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface StripeApi {
    @Headers("build_number: 239")
    @POST("stripe/ephemeral_keys")
    @FormUrlEncoded
    fun createEphemeralKey(@FieldMap params : HashMap<String, String> ): Call<ResponseBody>

    @Headers("build_number: 239")
    @POST("stripe/subscribe")
    @FormUrlEncoded
    fun subscribe(@FieldMap params : HashMap<String, String> ): Call<SubscribeResponse>


}
