package app.payment

import com.lorratro.lorratro.common.stripe.SubscribeResponse
import h0.f0_2

interface StripeApi {
    /**
     * Both calls carry the same fixed build_number string; change them together.
     */
    @k0.d0.k("build_number: 239")
    @k0.d0.o("stripe/ephemeral_keys")
    @k0.d0.e_2
    fun createEphemeralKey(@k0.d0.d params : HashMap<String, String> ): k0.d<f0_2>

    @k0.d0.k("build_number: 239")
    @k0.d0.o("stripe/subscribe")
    @k0.d0.e_2
    fun subscribe(@k0.d0.d params : HashMap<String, String> ): k0.d<SubscribeResponse>


}
