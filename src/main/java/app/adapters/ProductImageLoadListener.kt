/*
 * A Glide request listener that switches a product card between its shimmer placeholder and the
 * loaded image. On success it shows the image view, then stops and hides the shimmer. On failure
 * it hides the image and shows a running shimmer instead. Both callbacks return false, so Glide
 * still sets the resource or error drawable on the target itself.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import com.lorratro.lorratro.R

class ProductImageLoadListener(val holder: ProductAdapter.ProductViewHolder) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: com.bumptech.glide.load.DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        holder.itemView.findViewById<AppCompatImageView>(R.id
            .imageView).visibility = View.VISIBLE
        holder.itemView.findViewById<ShimmerFrameLayout>(R.id
            .imageShimmer).stopShimmer()
        holder.itemView.findViewById<ShimmerFrameLayout>(R.id
            .imageShimmer).visibility = View.GONE

        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // INVISIBLE keeps the image's layout space, so the card keeps its size while the shimmer
        // shows.
        holder.itemView.findViewById<AppCompatImageView>(R.id
            .imageView).visibility = View.INVISIBLE
        holder.itemView.findViewById<ShimmerFrameLayout>(R.id
            .imageShimmer).visibility = View.VISIBLE
        holder.itemView.findViewById<ShimmerFrameLayout>(R.id
            .imageShimmer).startShimmer()
        return false
    }
}
