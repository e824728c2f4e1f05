package app.core

object StripeSessionEventMapper: b0.c.n.d<Any, Any> {

    override fun apply(t: Any): Any {
        // Returns the same object unchanged. No mapping or cast takes place.
        return t
    }
}
