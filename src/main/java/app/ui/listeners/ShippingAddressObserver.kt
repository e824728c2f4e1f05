/*
 * Shows a user's shipping address and warns about likely delivery problems. When the observed
 * account changes, its shippingInformation JSON is parsed into a Stripe ShippingInformation. The
 * address lines are checked for a digit and the name for at least two words, and the matching
 * warning is put into the address view model's textLiveData. The address is formatted into the
 * fragment's text view.
 */
package app.ui.listeners

import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.ShippingAddressFragment
import com.stripe.android.model.ShippingInformation
import timber.log.Timber
import java.util.regex.Pattern

class ShippingAddressObserver(val shippingAddressFragment: ShippingAddressFragment) : Observer<Any?>{

    override fun onChanged(t: Any?) {
        // A null account leaves both the text view and the warning untouched.
        val userAccount = t as UserAccountTable?

        Timber.d("===> shippingAddress.getUserAccount")
        userAccount?.let {
            val shippingAddressTextView = shippingAddressFragment.requireView().findViewById<TextView>(R.id.shippingAddressTextView)
            val addressViewModel = shippingAddressFragment.addressViewModel

            // Starting empty means a missing or unparsable shippingInformation clears the
            // displayed address.
            var address = ""
            it.shippingInformation?.let {
                val gson = Gson()
                // Gson maps the stored JSON string onto ShippingInformation; a null result skips
                // both the checks and the formatting.
                val information = gson.fromJson(it, ShippingInformation::class.java)
                information?.let {
                    // Check that the address contains numbers
                    var containsNumbers = Pattern.compile("[0-9]").matcher(information.address?.line1 ?: "").find()
                    containsNumbers = containsNumbers || Pattern.compile("[0-9]").matcher(information.address?.line2 ?: "").find()

                    // Check if name has only 1 word
                    val firstAndLastNames = information.name?.split(" ") ?: listOf()
                    val hasBothNames = firstAndLastNames.count() > 1

                    // The combined warning comes first, so a single problem only gets its own
                    // message when the other check passes.
                    if (!hasBothNames && !containsNumbers) {
                        addressViewModel.textLiveData.value = "Please add a street number, and a last name to the address to prevent delivery issues."
                    } else if (!hasBothNames) {
                        addressViewModel.textLiveData.value = "Please add a last name to the address to prevent delivery issues."
                    } else if (!containsNumbers) {
                        addressViewModel.textLiveData.value = "A street number is missing from your address, please add it if needed."
                    } else {
                        // An empty string clears any earlier warning once both checks pass.
                        addressViewModel.textLiveData.value = ""
                    }

                    // The result reads name, line1, line2 if present, and city on separate lines,
                    // then "state, postalCode, country" on the last line.
                    address = "${information.name}\n"
                    address += "${information.address?.line1}\n"
                    // Only line2 is left out when null; the other parts are always written.
                    if (information.address?.line2 != null) {
                        address += "${information.address?.line2}\n"
                    }
                    address += "${information.address?.city}\n"
                    address += "${information.address?.state}, "
                    address += "${information.address?.postalCode}, "
                    address += "${information.address?.country}"
                }
            }

            shippingAddressTextView.text = address
        }
    }
}
