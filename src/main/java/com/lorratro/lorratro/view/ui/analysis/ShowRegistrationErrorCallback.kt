package com.lorratro.lorratro.view.ui.analysis

import b.a.a.c

class ShowRegistrationErrorCallback(private val fragment: RegisterToGetAnalysisFragment) : (c) -> Unit {
    override fun invoke(e: c) {
        fragment.viewModel.resetError()
    }

}
