/*
 * Fills a ViewPager with one ImageView per URL, loaded by Glide from ImageCache's bitmap for that
 * URL when present, otherwise from the URL itself.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.ImageCache
import com.bumptech.glide.Glide

class ImagePagerAdapter(
    private val mContext: Context,
    private val imageUrls: List<String>
) :
    PagerAdapter() {

    override fun getCount(): Int {
        return imageUrls.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(mContext)
        // The URL string is the cache key, so a hit avoids fetching; the position indexes both the
        // lookup and the fallback load.
        val bitmap = ImageCache.instance.bitmapCache[imageUrls[position]]
        val request = if (bitmap != null) {
            // load from cache
            Glide.with(mContext).asBitmap().load(bitmap)
        } else {
            // load from url
            Glide.with(mContext).load(imageUrls[position])
        }
        request.into(imageView)
        (container as ViewPager).addView(imageView, 0)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page object returned by instantiateItem is the ImageView itself, which is why
        // isViewFromObject compares it directly with the view.
        container.removeView(`object` as ImageView)
    }
}
