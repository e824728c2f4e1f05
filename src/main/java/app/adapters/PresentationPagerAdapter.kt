/*
 * Supplies one ImageView per Presentation to a ViewPager, showing the item's imageId scaled
 * CENTER_INSIDE. Each page's view is also its key object, which is why isViewFromObject compares
 * the two by equality and destroyItem removes that same view.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorratro.lorratro.model.dataclass.Presentation

/**
 * The intro carousel's pages: one picture each; the step text is shown by the fragment.
 */
class PresentationPagerAdapter(
    private val mContext: Context,
    var items: List<Presentation>
) :
    PagerAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(mContext)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.setImageResource(items[position].imageId)
        (container as ViewPager).addView(imageView, 0)
        return imageView
    }

    /**
     * The cast holds because instantiateItem always returns an ImageView as the key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as ImageView)
    }
}
