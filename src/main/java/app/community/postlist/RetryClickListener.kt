/*
 * Calls retry on the holder's retry object when clicked.
 */
package app.community.postlist

import android.view.View

class RetryClickListener(private val handler: LoadStateViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        handler.retry.retry()
    }
}
