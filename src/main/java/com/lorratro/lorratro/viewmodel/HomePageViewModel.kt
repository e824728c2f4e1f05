package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.instructions.InstructionsManager

/** The home screen's data: the stored member, and the instructions shown over the tabs. */
class HomePageViewModel(
    val apiRepository: ApiRepository,
    val appRepository: AppRepository,
    val instructionsManager: InstructionsManager
) : ViewModel() {

    val user: LiveData<UserAccountTable> = appRepository.user

    /** The member as last read from Room (null before the first read). */
    fun getCurrentUser(): UserAccountTable? = user.value
}
