/*
 * Loads the membership products once, when the view model is created, and signals through loaded
 * when they are ready.
 */
package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.repository.ProductRepository
import kotlinx.coroutines.launch

class ChooseMembershipViewModel(val repository: ProductRepository) : ViewModel() {

  var products: List<LorraTroProductTable> = mutableListOf()
  val loaded: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

  init {

    // products is a plain field that is filled only after repository.init returns, so it should be
    // read only after loaded becomes true.
    viewModelScope.launch {
      repository.init()
      products = repository.products
      loaded.setValue(true)
    }
  }
}
