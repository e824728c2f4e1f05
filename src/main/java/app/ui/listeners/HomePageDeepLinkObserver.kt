/*
 * Routes an incoming deep link once the user account first loads. The account is stored on the
 * fragment and posted as a Stripe session event. The intent's URI string then maps to a code: -1
 * when logged out, local codes 201–203, a navigation action or shop tab id, or 0 for nothing. A
 * second when acts on that code, and the intent data is cleared afterwards.
 */
package app.ui.listeners

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.StripeSessionEvent
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.HomePageFragment
import com.lorratro.lorratro.view.ui.MainActivity
import app.core.AppPrefs
import app.core.EventBus
import app.listeners.findNavController
import app.listeners.navigateSafely
import timber.log.Timber
import java.util.Locale

class HomePageDeepLinkObserver(
    val homePageFragment: HomePageFragment
): Observer<Any?> {
    override fun onChanged(t: Any?) {

        val table = t as UserAccountTable?
        if (table == null || homePageFragment.userAccount != null)
            return

        homePageFragment.userAccount = table
        EventBus.post(StripeSessionEvent(table))

        val data = homePageFragment.activity?.intent?.data
        // A missing URI becomes the string "null", which matches none of the checks below, so a
        // logged-in user gets code 0.
        val dataStr = data.toString()

        val vm = homePageFragment.homePageViewModel
        val pref = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)

        val destinationId = when {

            // Login is checked before any link, so a logged-out user goes back to MainActivity
            // even when a link is present.
            !pref.getBoolean("LOGED_IN", false) -> -1

            dataStr.contains("app://") -> {

                when {

                    dataStr.contains("rewards") -> {
                        // A null current user counts as not subscribed and gets the renewal
                        // screen.
                        if (vm.getCurrentUser()?.subscribed == true) {
                            R.id.action_to_RewardProduct
                        } else {
                            R.id.action_homePage_to_RenewRewardFragment
                        }

                    }

                    // 201, 202 and 203 are local codes, not resource ids; the dispatch below turns
                    // them into Stripe or product calls.
                    dataStr.contains("add_card") -> 201
                    dataStr.contains("add_address") -> 202
                    dataStr.contains("adjust_next_shipment_date") -> {
                        R.id.action_homepage_to_changeShippingDate
                    }

                    (dataStr.contains("shop") || dataStr.contains("reset_day_on_app_to")) -> {

                        // strips the "app://" prefix
                        val token = dataStr.substring(6)

                        when {

                            token == "shop" || token == "shop/" -> {
                                R.id.bottom_shop
                            }

                            else -> {

                                val list = token.split('/')
                                var showProductDetail = false

                                if(list.size == 2) {

                                    when(list[0]) {

                                        "shop" -> {
                                            showProductDetail = true
                                        }

                                        "reset_day_on_app_to" -> {

                                            // The reset branch only stores PROGRAM_STARTING_DATE
                                            // and gives 0, so no navigation follows it.
                                            val formatter = java.text.SimpleDateFormat("MM.dd.yyyy", Locale.US)
                                            try {

                                                formatter.parse(list[1])?.let {
                                                    val millis = it.time
                                                    val editor = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).edit()
                                                    editor.putLong("PROGRAM_STARTING_DATE", millis)
                                                    editor.commit()
                                                    Timber.i("===> program starting date reset to $it >>> ${it.time}")
                                                }

                                            } catch (ex: Exception) {
                                                // A parse failure leaves the stored date unchanged
                                                // and still gives code 0.
                                                Timber.e(ex.localizedMessage)
                                            }
                                        }
                                    }

                                }

                                if(showProductDetail) {
                                    203
                                } else {
                                    0
                                }

                            }

                        }

                    }

                    else -> 0
                }

            }
            else -> {
                0
            }
        }

        Timber.d("===> ??? deep link destination $destinationId")
        when(destinationId) {

            0 -> {
            }

            -1 -> {
                homePageFragment.activity?.startActivity(Intent(homePageFragment.requireContext(), MainActivity::class.java))
                homePageFragment.activity?.finish()
            }

            201 -> {
                val vm = homePageFragment.stripeViewModelLazy.value
                vm.presentPaymentMethodSelection()
            }

            202 -> {
                val vm = homePageFragment.stripeViewModelLazy.value
                vm.presentShippingFlow()
            }

            203 -> {

                Timber.d("===> ??? deep link product detail $destinationId")

                val model = homePageFragment.homePageViewModel
                val productId = homePageFragment.homePageViewModel.run {
                    dataStr.substring(6).split('/').let {
                        if (it.size == 2) {
                            it[1]
                        } else {
                            ""
                        }
                    }
                }

                model.getProductById(productId, HomePageProductConsumer(homePageFragment))

            }

            // The shop tab is selected on the bottom navigation rather than navigated to.
            R.id.bottom_shop -> {
                val nav = homePageFragment.findCachedViewById(R.id.bottomNavigationView) as BottomNavigationView
                nav.selectedItemId = R.id.bottom_shop
            }

            else -> {
                // Any other code is a navigation action id, run from homePageFragment through
                // navigateSafely on the activity's nav host.
                homePageFragment.activity?.let { act ->
                    act.findNavController(R.id.home_activity_nav_host).navigateSafely(R.id.homePageFragment, destinationId)
                }
            }

        }

        homePageFragment.activity?.intent?.data = null
        // Selfie sync runs after every handled account, whatever the destination, including the
        // logged-out case.
        homePageFragment.homePageViewModel.syncSelfies()
    }
}
