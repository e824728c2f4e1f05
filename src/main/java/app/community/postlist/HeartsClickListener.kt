/*
 * Toggles the heart reaction on one post through the holder's add or remove hug methods with
 * reaction type "heart".
 */
package app.community.postlist

import android.view.View
import app.listeners.isFullyVisible
import com.lorratro.lorratro.domainmodels.community.CommunityPost

class HeartsClickListener(
   private val holder: PostViewHolder,
   private val item: CommunityPost,
   private val listener: PostItemClickListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
       val hug = holder.viewBinding.hearts
       val counterHug = holder.viewBinding.heartsCounter
       hug.apply {
          // A fully visible hearts view makes the click remove the reaction; any other state adds
          // it.
          val visible = isFullyVisible()
          if (visible) {
             holder.removeHug(counterHug, this, item, "heart", listener)
          } else if (!visible) {
             holder.addHug(counterHug, this, item, "heart", listener)
          }
       }
    }
}
