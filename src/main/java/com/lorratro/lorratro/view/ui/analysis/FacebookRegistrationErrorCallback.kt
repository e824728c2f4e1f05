package com.lorratro.lorratro.view.ui.analysis

import b.a.a.c

class FacebookRegistrationErrorCallback(private val fragment: RegisterToGetAnalysisFragment) : (c) -> Unit {

    override fun invoke(p1: c) {
        fragment.viewModel.resetError()
        fragment.userAccountTable.id = null
        fragment.userAccountTable.token = null
        fragment.userAccountTable.country_code = null
    }
}
