package com.lorratro.lorratro.view.common

import android.content.Context
import app.util.ReviewState
import b.h.a.h.a.g.d
import b.h.a.h.a.g.h
import com.google.android.material.animation.AnimatorSetCompat
import com.google.android.play.core.review.ReviewInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import l0.a.a

class ReviewManagerInit(val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Falls back to the given context when applicationContext is null.
            val ctx = context.applicationContext ?: context
            val manager = d(h(ctx))
            // Set before awaiting the info, so the manager stays assigned even if the request
            // fails.
            ReviewState.reviewManager = manager
            // Suspends until the review info has been requested from the manager
            ReviewState.reviewInfo = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                AnimatorSetCompat.Y(manager, continuation)
            } as ReviewInfo
        } catch (e: Throwable) {
            // Every failure, including the cast and cancellation, is caught here and not rethrown.
            a.d.c(e)
        }
    }
}
