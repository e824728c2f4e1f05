/*
 * Creates StripeApi from the shared Retrofit instance, or returns null when that instance is null.
 */
package app.payment

import com.lorratro.lorratro.model.api.BaseApiClient

class ApiServiceProvider : RetrofitServiceProvider {

    override fun getStripeApi(): StripeApi? =
        BaseApiClient.getRetrofitInstance()?.create(StripeApi::class.java)

}
