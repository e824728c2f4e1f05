/*
 * Pages through subscription images in a ViewPager, creating one ImageView per page. Each page
 * loads its resource id through the shared ImageLoader, which is created on first use. The
 * ImageView itself is the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.ImageLoader
import com.lorratro.lorratro.model.dataclass.SubscriptionImage

class SubscriptionImagePagerAdapter(var context: Context, var subscriptionImages: List<SubscriptionImage>)
    : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The cast throws on anything other than an ImageView, and instantiateItem only returns
        // ImageViews.
        return view === `object` as ImageView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        if (ImageLoader.instance == null)
            ImageLoader.instance = ImageLoader()
        ImageLoader.instance?.loadResource(context, subscriptionImages[position].imageId, image)
        (container as ViewPager).addView(image, 0)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as ImageView)
    }

    override fun getCount(): Int {
        return subscriptionImages.size
    }
}
