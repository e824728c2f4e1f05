/*
 * Passes the second image view and second selfie of a two-image post to the listener's loadImage.
 */
package app.community.postlist

import android.view.View
import com.lorratro.lorratro.domainmodels.community.CommunityPost

class DoubleImage2ClickListener(
   private val listener: PostItemClickListener,
   private val holder: PostViewHolder,
   private val item: CommunityPost
) : View.OnClickListener {
   override fun onClick(v: View?) {
      // Throws when the post has no second selfie.
      listener.loadImage(holder.viewBinding.doubleImage2, item.selfie2!!)
   }
}
