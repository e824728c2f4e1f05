/*
 * Supplies Stripe with ephemeral keys by posting the requested API version and the auth token
 * through StripeApi and handing back the raw response body. The nested callback reports the result
 * both to Stripe's update listener and to the onKeyReady lambda, and records success or failure in
 * Crashlytics.
 */
package app.payment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class EphemeralKeyFetcher(
    val authToken: String,
    val apiProvider: PaymentSessionManager,
    val onKeyReady: (String?) -> Unit
) :
    EphemeralKeyProvider {

    override fun createEphemeralKey(
        apiVersion: String,
        keyUpdateListener: EphemeralKeyUpdateListener
    ) {
        val params = HashMap<String, String>()
        params["api_version"] = apiVersion
        params["auth_token"] = authToken
        // When getStripeApi returns null no call is enqueued, so neither the Stripe listener nor
        // onKeyReady is called for this request.
        apiProvider.retrofitServiceProvider.getStripeApi()?.createEphemeralKey(params)?.enqueue(
            EphemeralKeyCallback(
                keyUpdateListener, onKeyReady
            )
        )
    }

    internal class EphemeralKeyCallback(
        val listener: EphemeralKeyUpdateListener,
        val onKeyReady: (String?) -> Unit
    ) : Callback<ResponseBody> {
        /**
         * Transport failures give onKeyReady null and report failure code 0 with the error
         * message, or with an empty string if there is none.
         */
        override fun onFailure(
            call: Call<ResponseBody>,
            t: Throwable
        ) {

            FirebaseCrashlytics.getInstance()
                    .log("ephemeral_key: failed: ${t.message ?: "unknown error"}")
            FirebaseCrashlytics.getInstance().setCustomKey("ephemeral_key", "failed: ${t.message ?: "unknown error"}")

            Timber.e(Exception("Failed to create stripe ephemeral key"))
            onKeyReady.invoke(null)

            listener.onKeyUpdateFailure(
                0, t.message ?: ""
            )
        }

        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {

            FirebaseCrashlytics.getInstance().log("ephemeral_key: success")
            FirebaseCrashlytics.getInstance().setCustomKey("ephemeral_key", "success")

            // Retrofit calls onResponse for every HTTP status, and body() is null for non-2xx
            // replies; then Stripe receives an empty key and onKeyReady is not called. string()
            // consumes the body, so it is read only once.
            val rawKey = response.body()?.string()
            Timber.d("===> ephemeral key created")

            listener.onKeyUpdate(rawKey ?: "")
            rawKey?.let { onKeyReady.invoke(rawKey) }
        }
    }

}
