/*
 * Gives subscribe() its Stripe Retrofit API; a null result means no request is sent.
 */
package app.payment

interface RetrofitServiceProvider {
    fun getStripeApi(): StripeApi?
}
