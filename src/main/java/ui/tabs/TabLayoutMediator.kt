/*
 * Keeps a TabLayout in step with a ViewPager2. Tabs are rebuilt from the adapter's item count and
 * set up by a caller-supplied strategy, and an adapter observer repeats that rebuild on every data
 * change. A page callback moves the tab indicator and selection as pages scroll, and a tab
 * listener moves the pager when a tab is picked. The rebuild reads the adapter field, so until
 * that field is set it only clears the tabs.
 */
package ui.tabs

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

class TabLayoutMediator @JvmOverloads constructor(
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    private val tabConfigurationStrategy: TabLayoutMediator.TabConfigurator,
) {
    /**
     * Source of the tab count; while it is null, a rebuild leaves the layout with no tabs.
     */
    var adapter: RecyclerView.Adapter<*>? = null
    var attached = false
    var onPageChangeCallback: TabLayoutMediator.ViewPagerOnPageChangeCallback? = null
    var onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    var pagerAdapterObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Clears all tabs, adds one configured tab per item without selecting it, then selects the tab
     * for the pager's current page. Example: with 3 items and currentItem 5, the clamp gives
     * min(5, 2) = 2; with 0 items nothing is selected.
     */
    fun populateTabsFromPagerAdapter() {
        tabLayout.removeAllTabs()
        adapter?.let {
            for (i in 0 until adapter!!.itemCount) {
                val tab = tabLayout.newTab()
                tabConfigurationStrategy.onConfigureTab(tab, i)
                // Passing false keeps each add from changing the selection, so the selection is
                // settled once after the loop.
                tabLayout.addTab(tab, false)
            }
            if (adapter!!.itemCount > 0) {
                val lastItem = tabLayout.tabCount - 1
                val currItem = Math.min(viewPager.currentItem, lastItem)
                // Skipping an already selected tab avoids firing a reselect event.
                if (currItem != tabLayout.selectedTabPosition) {
                    tabLayout.selectTab(tabLayout.getTabAt(currItem), true)
                }
            }
        }
    }

    /**
     * Every kind of data change, whatever its range, triggers a full rebuild rather than a
     * targeted update.
     */
    inner class PagerAdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            populateTabsFromPagerAdapter()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            populateTabsFromPagerAdapter()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }

    }

    /**
     * Only onTabSelected acts; the other two ignore the event. The tab passed to onTabSelected must not be null.
     */
    class ViewPagerOnTabSelectedListener(
        private val viewPager: ViewPager2,
        private val smoothScroll: Boolean
    ) : TabLayout.OnTabSelectedListener {
        /**
         * Moves the pager to the tab's index, animating only if smoothScroll was set at
         * construction.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            viewPager.setCurrentItem(tab!!.position, smoothScroll)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // No-Op
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // No-Op
        }

    }

    /**
     * Called during each rebuild with the tab's adapter position, before that tab is added to the
     * layout.
     */
    interface TabConfigurator {
        fun onConfigureTab(tab: TabLayout.Tab?, position: Int)
    }

    /**
     * Holds the TabLayout weakly so the callback doesn't keep it alive; once the layout is
     * collected, every callback returns without effect.
     */
    class ViewPagerOnPageChangeCallback(tabLayout: TabLayout?) : ViewPager2.OnPageChangeCallback() {
        private val tabLayoutRef: WeakReference<TabLayout?> = WeakReference(tabLayout)
        private var previousScrollState = 0
        private var scrollState = 0
        /**
         * Keeps the last two ViewPager2 scroll states (0 idle, 1 dragging, 2 settling) so the
         * other callbacks can tell how the current motion began.
         */
        override fun onPageScrollStateChanged(state: Int) {
            previousScrollState = scrollState
            scrollState = state
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            val tabLayout = tabLayoutRef.get()
            if (tabLayout != null) {
                // Settling straight from idle, as after a tab click, updates neither the indicator
                // nor the text; settling after a drag (previous 1) updates both. In any other
                // state both follow the scroll.
                val updateIndicator = scrollState != 2 || previousScrollState == 1
                val updateText = scrollState != 2 || previousScrollState != 0
                tabLayout.setScrollPosition(position, positionOffset, updateIndicator, updateText)
            }
        }

        override fun onPageSelected(position: Int) {
            val tabLayout = tabLayoutRef.get()
            // Skips a position that is already selected or has no tab yet.
            if (tabLayout != null && tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
                // The indicator jumps on selection when idle or when settling began from idle;
                // during or after a drag, onPageScrolled has already moved it.
                val updateIndicator =
                    scrollState == 0 || scrollState == 2 && previousScrollState == 0
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator)
            }
        }

    }
}
