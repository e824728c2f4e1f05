/*
 * Observer that loads each new list of presentation pages into the fragment's pager adapter,
 * refreshes it, and then attaches that adapter to the view pager.
 */
package app.nav.presentation

import androidx.viewpager.widget.ViewPager
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.presentation.LorratroPresentationFragment
import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.Presentation

class PresentationPagesObserver(private val fragment: LorratroPresentationFragment) : Observer<List<Presentation>> {

    override fun onChanged(items: List<Presentation>?) {
        fragment.pagerAdapter?.let {
            // A null list keeps the adapter's current items, but the adapter is still reattached
            // to the pager afterwards.
            if (items != null) {
                it.items = items
                it.notifyDataSetChanged()
            }
        }

        (fragment.findCachedViewById(R.id.viewPager) as ViewPager).adapter = fragment.pagerAdapter

    }

}
