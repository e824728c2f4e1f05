/*
 * Pages through RealPeopleImage entries in a ViewPager, adding for each position an ImageView with
 * a white background that shows the entry's drawable resource. The list is a public var, so
 * replacing it changes what getCount reports.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.RealPeopleImage

class RealPeopleImagePagerAdapter(
    private val context: Context,
    var realPeopleImages: List<RealPeopleImage>,
) : PagerAdapter() {

    override fun getCount(): Int {
        return realPeopleImages.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as ImageView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)

        val params = ViewPager.LayoutParams()
        // Converts 260 density-independent pixels to pixels, for example 260 × 2.0 density gives
        // 520; the same value is used for width and height.
        params.width = (260 * context.resources.displayMetrics.density).toInt()
        params.height = (260 * context.resources.displayMetrics.density).toInt()

        imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        val maxHeight: Int = 300
        // The max height is set in raw pixels and is not scaled by density the way the layout size
        // is.
        imageView.maxHeight = maxHeight
        imageView.setImageResource(realPeopleImages[position].imageId)
        (container as ViewPager).addView(imageView, 0, params)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as ImageView)
    }
}
