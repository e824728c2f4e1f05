/*
 * Creates a Play in-app review manager from the application context and stores it in ReviewState,
 * then waits for a review-flow request to finish and stores the resulting ReviewInfo there. Any
 * failure, including a failed request, is only logged, so reviewInfo keeps its earlier value while
 * reviewManager may already be replaced.
 */
package com.lorratro.lorratro.view.common

import android.content.Context
import app.util.ReviewState
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class ReviewManagerInit(val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Falls back to the given context when applicationContext is null.
            val ctx = context.applicationContext ?: context
            val manager = ReviewManagerFactory.create(ctx)
            ReviewState.reviewManager = manager
            // Suspends until the review info has been requested from the manager
            ReviewState.reviewInfo = suspendCoroutine<Any?> { continuation ->
                manager.requestReviewFlow().addOnCompleteListener { task ->
                    if (task.isSuccessful) continuation.resume(task.result) else continuation.resumeWithException(task.exception!!)
                }
            } as ReviewInfo
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
