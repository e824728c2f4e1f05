/*
 * Toggles the clap reaction on one post through the holder's add or remove hug methods with
 * reaction type "like".
 */
package app.community.postlist

import android.view.View
import app.listeners.isFullyVisible
import com.lorratro.lorratro.domainmodels.community.CommunityPost

class ClapsClickListener(
   private val holder: PostViewHolder,
   private val item: CommunityPost,
   private val listener: PostItemClickListener
) : View.OnClickListener {
   override fun onClick(v: View?) {
      val hug = holder.viewBinding.claps
      val counterHug = holder.viewBinding.clapsCounter
      hug.apply {
         // A fully visible claps view makes the click remove the reaction; any other state adds
         // it.
         val visible = isFullyVisible()
         if (visible) {
            holder.removeHug(counterHug, this, item, "like", listener)
         } else if (!visible) {
            holder.addHug(counterHug, this, item, "like", listener)
         }
      }
   }
}
