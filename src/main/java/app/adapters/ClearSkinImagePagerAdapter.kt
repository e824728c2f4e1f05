/*
 * Supplies a ViewPager with one white ImageView per ClearSkinFamilyImage, created in
 * instantiateItem and removed in destroyItem. The ImageView is returned as the page's key object,
 * and isViewFromObject matches it by identity.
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
import com.lorratro.lorratro.model.dataclass.ClearSkinFamilyImage

/**
 * getCount reads this list directly, so replacing it changes the page count the pager sees on its
 * next data-change notification.
 */
class ClearSkinImagePagerAdapter(private val context: Context, var clearSkinFamilyImages: List<ClearSkinFamilyImage>) :
    PagerAdapter()
{
    override fun instantiateItem(container: ViewGroup, position: Int): Any
    {
        val imageView = ImageView(context)

        // setup image view layout
        val layoutParams = ViewPager.LayoutParams()
        // Sizes are given in dp and converted to pixels, so at density 2.0 the page is 580 by 620
        // px.
        layoutParams.width = (290f * context.resources.displayMetrics.density).toInt()
        layoutParams.height = (310f * context.resources.displayMetrics.density).toInt()
        imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        imageView.maxHeight = 300

        // set image resource
        imageView.setImageResource(clearSkinFamilyImages[position].imageId)

        // add image view to view pager
        (container as ViewPager).addView(imageView, 0, layoutParams)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as ImageView)
    }

    override fun getCount(): Int {
        return clearSkinFamilyImages.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The identity check works because instantiateItem returns the view itself as the key.
        return view === `object` as ImageView
    }
}
