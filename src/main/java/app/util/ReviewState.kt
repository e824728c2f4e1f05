package app.util

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

object ReviewState {
    /**
     * Null until ReviewManagerInit sets them: the review info only once Play has answered, so a
     * "rate" before that (or where Play has no review service) launches nothing.
     */
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null
}
