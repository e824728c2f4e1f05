package com.lorratro.lorratro.view.ui.analysis

import app.mobile.base.showResult
import app.result.ResultState

import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.UserAccountResponse

import e.j.c.a

import kotlinx.android.synthetic.main.fragment_register_to_get_analysis.*

class GoogleSignUpSuccessCallback(private val fragment: RegisterToGetAnalysisFragment) : (UserAccountResponse) -> Unit {
    override fun invoke(userAccountResponse: UserAccountResponse) {
        when (userAccountResponse.error) {
            null -> fragment.handleRegistrationSuccess(userAccountResponse, SignUpMethod.GOOGLE)
            else -> {
                fragment.registerToGetAnalysis.setBackgroundColor(
                        a.b(fragment.requireContext(), R.color.colorPrimary)
                )
                fragment.viewModel.logoutFromGoogle()
                showResult(fragment, ResultState.ResultMessage(
                        userAccountResponse.error!!

                ))
            }
        }
    }


}
