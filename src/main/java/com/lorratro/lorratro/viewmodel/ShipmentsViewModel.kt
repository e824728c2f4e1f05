/*
 * Loads the current user's shipments through the API repository and publishes them as a single
 * list with section headers. It also stores the response's gift text and formats shipping dates
 * for display.
 */
package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.MutableLiveData
import app.viewmodel.HeaderShipment
import app.viewmodel.UserViewModelBase
import com.lorratro.lorratro.model.dataclass.ShipmentInfo
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import java.text.SimpleDateFormat
import java.util.Locale

class ShipmentsViewModel(appRepository: AppRepository, private val apiRepository: ApiRepository) : UserViewModelBase(appRepository) {

    /**
     * Observers receive upcoming shipments before past ones, each group preceded by a header only
     * when it is non-empty.
     */
    var shipmentsLiveData = MutableLiveData<List<ShipmentInfo>>()

    var giftText = ""

    fun fetchShipments() {
        val user = currentUser ?: return
        val userId = user.id.toString()
        // This throws if the user has no token.
        val token = user.token!!

        apiRepository.getShipments(userId, token) { shipmentListResponse ->
            val shipmentInfos = mutableListOf<ShipmentInfo>()

            // An empty error message first publishes an empty list, which the assignment below
            // then replaces with the full list.
            if (shipmentListResponse.errorMessage?.isEmpty() == true) {
                shipmentsLiveData.value = shipmentInfos
            }

            if (shipmentListResponse.upcoming_shipments.isNotEmpty()) {
                shipmentInfos.add(HeaderShipment("Upcoming"))
                shipmentInfos.addAll(shipmentListResponse.upcoming_shipments)
            }

            if (shipmentListResponse.past_shipments.isNotEmpty()) {
                shipmentInfos.add(HeaderShipment("Past"))
                shipmentInfos.addAll(shipmentListResponse.past_shipments)
            }

            giftText = shipmentListResponse.gift_text ?: ""

            shipmentsLiveData.value = shipmentInfos

        }
    }

    fun formatShippingDate(shipmentInfo: ShipmentInfo): String {
        val shippingDate = shipmentInfo.shipping_date
        // The input must match this pattern, parsed in the US locale. A mismatch makes parse
        // throw.
        val createdAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(shippingDate)
        // The output uses the device's default locale, with no space after the comma.
        val dateFormat = SimpleDateFormat("MMM dd,yyyy")
        return dateFormat.format(createdAt)
    }
}
