package com.lorratro.lorratro.view.ui.analysis

import app.mobile.base.showResult
import app.mobile.base.ui.common.toErrorResult

import com.lorratro.lorratro.R

import e.j.c.a

import kotlinx.android.synthetic.main.fragment_register_to_get_analysis.*

class GoogleSignUpErrorCallback(private val fragment: RegisterToGetAnalysisFragment) : (Throwable) -> Unit {
    override fun invoke(
            e: Throwable
    ) {
        fragment.registerToGetAnalysis.setBackgroundColor(
                a.b(fragment.requireContext(), R.color.colorPrimary)
        )
        fragment.viewModel.logoutFromGoogle()
        showResult(fragment, e.toErrorResult())
    }

}
