package com.lorratro.lorratro.view.ui.analysis

import b.a.a.c

class OnErrorResetCallback(private val fragment: RegisterToGetAnalysisFragment) :
        (c) -> Unit {
    override fun invoke(p1: c) {
        fragment.viewModel.resetError()
    }

}
