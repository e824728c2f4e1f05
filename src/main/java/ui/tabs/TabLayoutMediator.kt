package ui.tabs

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

/**
 * Keeps the tabs of tabLayout in step with the adapter of viewPager. Each tab is passed through
 * tabConfigurationStrategy together with its index.
 */
class TabLayoutMediator @JvmOverloads constructor(
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    private val tabConfigurationStrategy: TabLayoutMediator.TabConfigurator,
) {
    var adapter: RecyclerView.Adapter<*>? = null
    var attached = false
    var onPageChangeCallback: TabLayoutMediator.ViewPagerOnPageChangeCallback? = null
    var onTabSelectedListener: TabLayout.d? = null
    var pagerAdapterObserver: RecyclerView.h? = null

    fun populateTabsFromPagerAdapter() {
        tabLayout.j()
        // With no adapter set, no tabs are added. Each tab is configured before it is added.
        adapter?.let {
            for (i in 0 until adapter!!.itemCount) {
                val tab = tabLayout.h()
                tabConfigurationStrategy.onConfigureTab(tab, i)
                tabLayout.a(tab, false)
            }
            // An empty adapter leaves the selection alone. Otherwise the pager's current item is
            // clamped to the last tab, so item 7 with 5 tabs selects tab 4.
            if (adapter!!.itemCount > 0) {
                val lastItem = tabLayout.tabCount - 1
                val currItem = Math.min(viewPager.currentItem, lastItem)
                if (currItem != tabLayout.selectedTabPosition) {
                    tabLayout.k(tabLayout.g(currItem), true)
                }
            }
        }
    }

    /**
     * Every adapter change, whatever its range or payload, triggers a full rebuild of the tabs.
     */
    inner class PagerAdapterObserver : RecyclerView.h() {
        override fun a() {
            populateTabsFromPagerAdapter()
        }

        override fun b(positionStart: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }

        override fun c(positionStart: Int, itemCount: Int, payload: Any?) {
            populateTabsFromPagerAdapter()
        }

        override fun d(positionStart: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }

        override fun e(fromPosition: Int, toPosition: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }

        override fun f(positionStart: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }

    }

    /**
     * Only b acts; a and c ignore the event. The tab passed to b must not be null.
     */
    class ViewPagerOnTabSelectedListener(
        private val viewPager: ViewPager2,
        private val smoothScroll: Boolean
    ) : TabLayout.d {
        override fun b(tab: TabLayout.g?) {
            viewPager.d(tab!!.d, smoothScroll)
        }

        override fun a(tab: TabLayout.g?) {
            // No-Op
        }

        override fun c(tab: TabLayout.g?) {
            // No-Op
        }

    }

    interface TabConfigurator {
        fun onConfigureTab(tab: TabLayout.g?, position: Int)
    }

    class ViewPagerOnPageChangeCallback(tabLayout: TabLayout?) : ViewPager2.e_2() {
        /**
         * The tab layout is held weakly so this callback does not keep it alive. Once it is
         * collected, updates are skipped.
         */
        private val tabLayoutRef: WeakReference<TabLayout?> = WeakReference(tabLayout)
        private var previousScrollState = 0
        private var scrollState = 0
        /**
         * Keeps the last two scroll states. The handlers below decide on the pair.
         */
        override fun a(state: Int) {
            previousScrollState = scrollState
            scrollState = state
        }

        override fun b(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            val tabLayout = tabLayoutRef.get()
            if (tabLayout != null) {
                // In state 2, the indicator moves only if the previous state was 1. Text updates
                // unless the previous state was 0. Any other state updates both.
                val updateIndicator = scrollState != 2 || previousScrollState == 1
                val updateText = scrollState != 2 || previousScrollState != 0
                tabLayout.m(position, positionOffset, updateIndicator, updateText)
            }
        }

        override fun c(position: Int) {
            val tabLayout = tabLayoutRef.get()
            // Positions that are already selected, or that lie beyond the last tab, are ignored.
            if (tabLayout != null && tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
                // The indicator updates in state 0, or in state 2 reached straight from 0.
                val updateIndicator =
                    scrollState == 0 || scrollState == 2 && previousScrollState == 0
                tabLayout.k(tabLayout.g(position), updateIndicator)
            }
        }

    }
}
