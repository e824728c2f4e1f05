package app.util

import com.google.android.play.core.review.ReviewInfo

object ReviewState {
    /**
     * Both are lateinit: reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reviewManager: b.h.a.h.a.g.a
    lateinit var reviewInfo: ReviewInfo
}
