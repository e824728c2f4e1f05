/*
 * Derives pricing, locale, shipping duration and shippable countries from the country code of the
 * user cached by UserLocalDataSource, and falls back to US when no user is loaded. Shipping
 * addresses come either as a ShippingInformation or as payment JSON with a shippingAddress object.
 * They are serialized with Gson into the user row, saved by updateUser on a background thread, and
 * sent to the server as address_attributes params. For unsubscribed users the address country also
 * replaces country_code, so later price and country lookups follow the new address.
 */
package com.lorratro.lorratro.model.repository

import com.google.gson.Gson
import com.lorratro.lorratro.model.dataclass.LorraTroParams
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.stripe.android.model.Address
import com.stripe.android.model.ShippingInformation
import timber.log.Timber
import org.jetbrains.anko.doAsync
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class ShippingRepository(val userDataSource: UserLocalDataSource, val apiRepository: ApiRepository, val userRepository: UserRepository) {

    /**
     * Picks a fixed price pair, currency code and symbol by the user's country code. Any code not
     * listed, including the US fallback, gets USD 9.00/29.95. For example, "NO" gives 140.00 and
     * 490.00 in NOK with isNOK true.
     */
    fun getCountryBasedPrices() : PricingInfo {

        Timber.d("===> getCountryBasedPrices for ${getUserCountryCode()}")

        return when(getUserCountryCode()){
            "SA" -> PricingInfo(50.00, 120.00, "SAR", "SAR", isRiyyal = true, isNOK = false)
            "AE" -> PricingInfo(50.00, 120.00, "AED", "AED", isRiyyal = true, isNOK = false)
            "IN" -> PricingInfo(1200.00, 2400.00, "INR", "\u20B9", isRiyyal = false, isNOK = false)
            "PH" -> PricingInfo(700.00, 2000.00, "PHP", "\u20B1", isRiyyal = false, isNOK = false)
            "TR" -> PricingInfo(80.00, 200.00, "TRY", "\u20BA", isRiyyal = false, isNOK = false)
            "JP" -> PricingInfo(1400.00, 4900.00, "JPY", "\u00a5", isRiyyal = false, isNOK = false)
            "KR" -> PricingInfo(14900.00, 49000.00, "KRW", "\u20a9", isRiyyal = false, isNOK = false)
            "AU" -> PricingInfo(19.95, 49.95, "AUD", "A$", isRiyyal = false, isNOK = false)
            "NO" -> PricingInfo(140.00, 490.00, "NOK", "kr", isRiyyal = false, isNOK = true)
            "HK" -> PricingInfo(99.00, 260.00, "HKD", "HK$", isRiyyal = false, isNOK = false)
            "SG" -> PricingInfo(14.95, 49.95, "SGD", "S$", isRiyyal = false, isNOK = false)
            "GB" -> PricingInfo(9.00, 29.95, "GBP", "\u00a3", isRiyyal = false, isNOK = false)
            "IE" -> PricingInfo(11.95, 29.95, "EUR", "\u20ac", isRiyyal = false, isNOK = false)
            "DE" -> PricingInfo(11.95, 29.95, "EUR", "\u20ac", isRiyyal = false, isNOK = false)
            "IL" -> PricingInfo(50.00, 99.00, "ILS", "\u20AA", isRiyyal = false, isNOK = false)
            "CA" -> PricingInfo(14.95, 39.95, "CAD", "CA$", isRiyyal = false, isNOK = false)
            else -> PricingInfo(9.00, 29.95, "USD", "$", isNOK = false, isRiyyal = false)
        }

    }

    /**
     * Does nothing without a loaded user, and the callback is then never called. The callback runs
     * on the doAsync thread after the local write, and the remote update starts without waiting
     * for it.
     */
    fun updateShippingAddress(shippingInformation: ShippingInformation, callback: (UserAccountTable)->Unit){

        userDataSource.getLoggedInUser()?.run {

            val gson = Gson()

            // For unsubscribed users the address country overwrites country_code, which drives
            // pricing, locale and the shippable list. A null address or country throws here.
            if(!subscribed){
                country_code = shippingInformation.address?.country!!
            }

            this.shippingInformation = gson.toJson(shippingInformation)

            updateUser(this) { callback(it) }

            Timber.i("===> shipping information updated locally")

            //update remote user information
            updateRemoteUser(shippingInformation, this)

        }

    }

    /**
     * Flattens name, phone and address into the snake_case keys sent under address_attributes.
     * Null fields stay as null values, and a missing address makes the !! throw.
     */
    private fun convertShippingAddressToParams(shippingInformation: ShippingInformation) : HashMap<String, String?> {

        val address = shippingInformation.address!!

        return hashMapOf(
            "name" to shippingInformation.name,
            "phone" to shippingInformation.phone,
            "line1" to address.line1,
            "line2" to address.line2,
            "city" to address.city,
            "state" to address.state,
            "country" to address.country,
            "postal_code" to address.postalCode
        )

    }

    /**
     * Reshapes a payment shippingAddress (locality, administrativeArea, address1…) into the
     * city/state/line1 layout that Gson reads as ShippingInformation. Any missing key throws
     * JSONException, and the catch returns what was built so far. Because address, name and phone
     * are attached only after every field is read, a missing key leaves the result without an
     * address.
     */
    private fun createShippingInformationJson(paymentData: JSONObject) : JSONObject {

        val shippingInformation = JSONObject()
        val address = JSONObject()

        try {

            val shippingAddress = paymentData.get("shippingAddress") as JSONObject

            val locality = shippingAddress.getString("locality")
            val countryCode = shippingAddress.getString("countryCode")
            val address1 = shippingAddress.getString("address1")
            val address2 = shippingAddress.getString("address2")
            val postalCode = shippingAddress.getString("postalCode")
            val administrativeArea = shippingAddress.getString("administrativeArea")

            address.put("city", locality)
            address.put("country", countryCode)
            address.put("line1", address1)
            address.put("line2", address2)
            address.put("postalCode", postalCode)
            address.put("state", administrativeArea)

            val name = shippingAddress.get("name")
            val phone = shippingAddress.get("phoneNumber")

            shippingInformation.put("address", address)
            shippingInformation.put("name", name)
            shippingInformation.put("phone", phone)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return shippingInformation

    }

    /**
     * Falls back to "US" when no user is loaded or its country_code is null.
     */
    private fun getUserCountryCode() : String = userDataSource.getLoggedInUser()?.country_code ?: "US"

    private fun updateRemoteUser(shippingInformation: ShippingInformation, user: UserAccountTable) {

        val params = LorraTroParams()
        params["address_attributes"] = convertShippingAddressToParams(shippingInformation)
        apiRepository.updateUser(user.id, params)

    }

    /**
     * The DAO write runs off the calling thread. The optional callback runs on that same
     * background thread after the write, so UI work inside it must switch threads itself.
     */
    private fun updateUser(userAccountTable: UserAccountTable, callback: ((UserAccountTable) -> Unit)?){
        doAsync {

            userDataSource.update(userAccountTable)

            callback?.invoke(userAccountTable)

        }
    }

    fun getCardInfo() = userDataSource.getLoggedInUser()?.paymentCardInfo

    /**
     * Takes the first available locale whose country matches the user's code, so the language
     * chosen depends on the order from getAvailableLocales. With no match it returns en_US.
     */
    fun getCountryBasedLocale() : Locale {

        val locales = Locale.getAvailableLocales().filter { it.country == getUserCountryCode() }

        return when {

            //empty list then get english
            locales.isNullOrEmpty() -> Locale("en", "US")

            else -> locales[0]

        }

    }

    /**
     * Being a getter, it calls apiRepository again on every access.
     */
    val shipmentStatus get() = apiRepository.getShipmentStatus()

    /**
     * Users from SA, AE, IN, PH, HK or TR who have subscribed before get all 17 codes. Every other
     * loaded user gets the 11 special codes. Without a loaded user the full list is returned. For
     * example, "IN" with hasBeenSubscribedBefore true gives 17 codes, and a never-subscribed "IN"
     * user gives 11.
     */
    fun getShippableCountryCodes() : List<String> {

        //list of all shippable country codes
        val countries = listOf("US", "CA", "AU", "SA", "AE", "IN", "PH", "IL", "GB", "HK", "SG", "TR", "DE", "IE", "KR", "NO", "JP")
        val specialShippableCountries = listOf("US", "CA", "AU", "IL", "GB", "SG", "DE", "IE", "KR", "NO", "JP")

        return userDataSource.getLoggedInUser()?.let {

            when {

                specialShippableCountries.contains(it.country_code).not() && it.hasBeenSubscribedBefore == true && countries.contains(it.country_code) -> countries
                else -> specialShippableCountries
            }

        } ?: countries

    }

    /**
     * A null or unlisted code gives "7-14".
     */
    fun getShippingDuration(countryCode: String?) : String {

        return when(countryCode){

            "SA", "AE","AU", "IL" -> "14-21"

            "US" -> "3-7"

            "GB", "SG", "DE", "JP" -> "7-10"

            else -> "7-14"

        }

    }

    fun getShippingDurationForLoggedInUser() = getShippingDuration(getUserCountryCode())

    /**
     * Returns null only when no user is loaded. If the stored JSON parses to null, it builds an
     * address holding just the user's country. It uses US instead when that country is not in the
     * shippable list, so a never-subscribed "IN" user gets a US placeholder.
     */
    fun getShippingInformation() : ShippingInformation? {

        return userDataSource.getLoggedInUser()?.let { user ->

            //try to parse the shipping info object
            Gson().fromJson(user.shippingInformation, ShippingInformation::class.java) ?: user.run{

                //if missing create one with the user's country
                val country_code = country_code
                val isShippableCountry = getShippableCountryCodes().contains(country_code)

                val address = if(isShippableCountry) Address.Builder().setCountry(country_code).build() else Address.Builder().setCountry("US").build()

                //then return
                ShippingInformation(address)

            }

        }

    }

    /**
     * The placeholder from getShippingInformation has only an address, so it yields false until a
     * name and phone are saved.
     */
    fun hasValidShippingAddress() : Boolean {
        return getShippingInformation()?.run {

            name != null && address != null && phone != null

        } ?: false
    }

    /**
     * No-op without a user. id and token must be non-null or the !! throws.
     */
    fun queryShipmentStatusForLoggedInUser(){
        userDataSource.getLoggedInUser()?.run {
            apiRepository.queryForShipmentStatus(id!!, token!!)
        }
    }

    /**
     * Only the local row is updated, with no remote call. The callback runs on the background
     * thread after the write.
     */
    fun updateCardInfo(cardInfo: String, callback: (UserAccountTable) -> Unit){

        userDataSource.getLoggedInUser()?.run{

            paymentCardInfo = cardInfo
            updateUser(this) { callback(it) }

        }

    }

    /**
     * Returns null when no user is loaded or the payment JSON gave no address. Otherwise it
     * returns the changed user, possibly before the background database write finishes. The remote
     * update goes through userRepository rather than apiRepository.
     */
    suspend fun updateShippingAddressFromGpay(shippingAddress: JSONObject) : UserAccountTable? {

        return userDataSource.getLoggedInUser()?.run {

            val shippingDataFromGpay = createShippingInformationJson(shippingAddress)

            val gson = Gson()
            val shippingInformation = gson.fromJson(shippingDataFromGpay.toString(), ShippingInformation::class.java)

            // If the payment data lacked a key, the parsed object has no address and nothing is updated.
            if(shippingInformation.address == null) return null

            // Same country rule as updateShippingAddress: unsubscribed users take the address
            // country.
            if(!subscribed){
                country_code = shippingInformation.address?.country!!
            }

            this.shippingInformation = gson.toJson(shippingInformation)
            // No callback is passed because the caller gets the updated user from the return
            // value.
            updateUser(this, null)

            val params = LorraTroParams()
            params["address_attributes"] = convertShippingAddressToParams(shippingInformation)

            userRepository.updateUser(params)

            this

        }

    }



}
