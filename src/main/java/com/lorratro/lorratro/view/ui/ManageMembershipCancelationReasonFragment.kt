/*
 * Shows a screen where the user picks a reason for cancelling a membership. onCreate builds the
 * reason list and its adapter once per fragment instance and observes navigation events.
 * onViewCreated then attaches that adapter to the RecyclerView with a spacing divider and wires
 * the close button. Views are looked up through viewCache, which is emptied whenever the view is
 * destroyed.
 */
package com.lorratro.lorratro.view.ui

import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.daysSinceSubscriptionStart
import app.adapters.CancelReasonAdapter
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.CancelReasonListener
import app.ui.listeners.ManageMembershipCancelationReasonClickListener
import app.ui.listeners.MembershipCancelNavObserver
import app.viewmodel.UserQuestionnaireViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageMembershipCancelationReasonFragment : BackstackLoggingFragment() {
    lateinit var adapter:CancelReasonAdapter

    override var viewCache: MutableMap<Int, View> = LinkedHashMap()

    val viewModel: UserQuestionnaireViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixed reasons; their order is randomised below each time the fragment is created.
        val list =  mutableListOf("Enough product left" , "Didn't work for me" , "Over my budget" , "My skin is irritated" , "My skin is clear now")

        // Only the fixed reasons are shuffled. After "Other" goes in front and the list is
        // reversed, "Other" is always last. Example: [B, C, A] becomes [Other, B, C, A], then [A,
        // C, B, Other].
        list.shuffle()
        list.add(0,"Other")
        list.reverse()

        // When a user is loaded and is under 50 days into the subscription, an extra reason goes
        // at the top. That gives seven items, for example [Want to see if it works first, A, C, B,
        // Other].
        viewModel.user?.let {
            if(it.daysSinceSubscriptionStart < 50){
                list.add(0,"Want to see if it works first")
            }
        }
        // Built in onCreate, so the same adapter and list are reused when the view is recreated
        // from the back stack.
        adapter = CancelReasonAdapter(list, CancelReasonListener(this))
        // Observed with the fragment as lifecycle owner, so the observer stays registered until
        // the fragment itself is destroyed, not just its view.
        viewModel.navigationEvents.observe(this, MembershipCancelNavObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the old hierarchy, and clearing them stops the fragment from
        // returning them after the view is recreated.
        viewCache.clear()
    }

    override fun clearViews() {
        viewCache.clear()
    }

    // Looks up a view by id, caching it until the view is destroyed.
    override fun findCachedViewById(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            // With no view yet or an absent id, null is returned and nothing is cached, so a later
            // call tries again.
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // context!! throws if the fragment is not attached; here it is attached, since the view
        // was just created.
        val layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        (findCachedViewById(R.id.recyclerView) as RecyclerView).layoutManager = layoutManager
        val recyclerContext = (findCachedViewById(R.id.recyclerView) as RecyclerView).context
        val divider = DividerItemDecoration(recyclerContext, layoutManager.orientation)
        val ld = ShapeDrawable()
        // Converts a 17 dp divider height to pixels, truncated: at density 2.625 this gives
        // 44.625, so 44 px.
        ld.intrinsicHeight = (17f * context!!.resources.displayMetrics.density).toInt()
        val p = ld.paint
        p.color= ContextCompat.getColor(context!!, R.color.my_routine_bg )
        // The drawable's height sets the gap between rows, and its paint colour fills that gap.
        divider.setDrawable(ld)
        (findCachedViewById(R.id.recyclerView) as RecyclerView).recycledViewPool.setMaxRecycledViews(R.layout.item_cancelation_reason, 12)
        (findCachedViewById(R.id.recyclerView) as RecyclerView).setItemViewCacheSize(12)
        (findCachedViewById(R.id.recyclerView) as RecyclerView).addItemDecoration(divider)
        (findCachedViewById(R.id.recyclerView) as RecyclerView).adapter = adapter

        (findCachedViewById(R.id.closeChangeMembershipPlan) as RelativeLayout).setOnClickListener(ManageMembershipCancelationReasonClickListener(this))

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Logged each time the view is created, including on return from the back stack.
        EventTracker.trackEvent("Got To Cancelation Reason Screen", null)
        return inflater.inflate(R.layout.fragment_manage_membership_cancelation_reason, container, false)
    }

    companion object {
        const val defaultValue = 0
    }
}
