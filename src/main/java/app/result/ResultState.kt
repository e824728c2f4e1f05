package app.result

import androidx.annotation.StringRes

/**
 * An error to show: a string resource or a message text.
 */
sealed class ResultState {
    class ResultCode(@StringRes val code: Int) : ResultState()
    class ResultMessage(val error: String) : ResultState()
}
