// Stand-in for Stripe's 3-D Secure challenge screen (stripe-android 16.10.2; this class shadows the library's): the real
// one shows the card issuer's page from Stripe's servers, which cannot be reached here. This one asks the person to
// complete or fail the authentication and hands back the payment intent's client secret with the answer.
package com.stripe.android.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class PaymentAuthWebViewActivity : Activity() {

    companion object {
        const val EXTRA_CLIENT_SECRET = "client_secret"
        const val EXTRA_AUTHENTICATED = "authenticated"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        page.addView(TextView(this).apply { text = "Your bank asks you to authenticate this payment." })
        for ((label, authenticated) in listOf("Complete authentication" to true, "Fail authentication" to false)) {
            page.addView(Button(this).apply {
                text = label
                setOnClickListener {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_CLIENT_SECRET, intent.getStringExtra(EXTRA_CLIENT_SECRET))
                        .putExtra(EXTRA_AUTHENTICATED, authenticated))
                    finish()
                }
            })
        }
        setContentView(page)
    }
}
