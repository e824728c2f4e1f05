package app.viewmodel

import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.model.repository.ShippingRepository

/** The treatment-arrived screen: the logged-in user's shipment status and shipping time. */
class ShippingViewModel(val shippingRepository: ShippingRepository) : ViewModel()
