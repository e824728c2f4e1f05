/*
 * Hands the first image view of a two-image post and the post's first selfie to the listener's
 * loadImage on click.
 */
package app.community.postlist

import android.view.View
import com.lorratro.lorratro.domainmodels.community.CommunityPost

class DoubleImage1ClickListener(
   private val listener: PostItemClickListener,
   private val holder: PostViewHolder,
   private val item: CommunityPost
) : View.OnClickListener {
   override fun onClick(v: View?) {
      listener.loadImage(holder.viewBinding.doubleImage1, item.selfie1)
   }
}
