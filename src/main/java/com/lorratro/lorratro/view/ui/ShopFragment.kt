/*
 * Shows the shop: a product list in a RecyclerView and a message panel about shop credits or the
 * next shipment. The adapter is built once in onCreate, attached to each new view in onViewCreated
 * and detached again in onDestroyView. Product table changes are observed through
 * ShopProductsObserver, and loadProducts hands the filtered list to ShopListCallback, which
 * applies it on the UI thread. Each time the view is created, it also asks the product view model
 * for plan data from the server.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ProductAdapter
import app.core.EventBus
import app.listeners.daysUntilNextShipment
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.ShopProductsObserver
import app.ui.listeners.ShopRewardClickListener
import app.viewmodel.QuestionnaireViewModel2
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.viewmodel.LorraTroProductViewModel
import kotlin.math.floor
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopFragment : BackstackLoggingFragment() {

	private val productViewModel: LorraTroProductViewModel by viewModel()
	val billingViewModel: QuestionnaireViewModel2 by viewModel()

	lateinit var adapter: ProductAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Whatever the adapter passes to its callback is posted on the EventBus.
		adapter = ProductAdapter { EventBus.post(it) }
		// Observed with the fragment as lifecycle owner, so it stays active while only the view is
		// torn down and rebuilt.
		productViewModel.repository.getLorraTroProductTable().observe(
			this, ShopProductsObserver(this))
	}

	override fun onDestroyView() {
		// The adapter outlives the view because it is created in onCreate, so it is detached here
		// from the RecyclerView that is about to be destroyed.
		view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
		requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

		requireView().findViewById<TextView>(R.id.shopMessage).text =

			productViewModel.currentUser.let { user ->
				when {
					user == null -> ""
					// Credits win over the shipment countdown; for example, 5.0 dollars reads
					// "You've got $5 in credits" and 2.5 reads "You've got $2.5 in credits".
					user.shopCredits > 0 -> {
						// whole dollar amounts are shown without a decimal part
						val amount: Any = if (floor(productViewModel.shopCreditsDollars) == productViewModel.shopCreditsDollars) productViewModel.shopCreditsDollars.toInt() else productViewModel.shopCreditsDollars
						"You've got ${"$" + amount}${" in credits"}"
					}

					else -> {
						val daysLeft = user.daysUntilNextShipment
						when {
							// Without a subscription or a day count the panel reads "Earn
							// Credits"; 0 or fewer days shows the hours text, and 3 days gives "3
							// days for your next $5".
							!user.subscribed || daysLeft == null -> "Earn Credits"
							daysLeft <= 0 -> "Few hours for you next $5"
							else -> "$daysLeft days for your next $5"
						}
					}
				}
			}

		// A null country code is not in the list either, so it also hides the panel.
		if (!listOf("US", "CA", "AU").contains(billingViewModel.currentUser?.country_code))
			requireView().findViewById<CardView>(R.id.shopMessagePanel).visibility = View.GONE

		requireView().findViewById<CardView>(R.id.shopMessagePanel).setOnClickListener(ShopRewardClickListener(this))

		productViewModel.getPlanDataFromServer()
	}

	override fun clearViews() = Unit

	/** Shows the filtered products (the list is set on the UI thread). */
	fun loadProducts(allProducts: List<LorraTroProductTable>, filteredProducts: List<LorraTroProductTable>) =
		ShopListCallback(this)(filteredProducts)

	/**
	 * The shop visit is tracked each time a new view is inflated.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		EventTracker.trackEvent("got to shop", null)
		return inflater.inflate(R.layout.fragment_shop, container, false)
	}

	companion object { const val DEFAULT_VALUE = 0 }
}
