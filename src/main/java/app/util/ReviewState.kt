package app.util

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

object ReviewState {
    /**
     * Both are lateinit: reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reviewManager: ReviewManager
    lateinit var reviewInfo: ReviewInfo
}
