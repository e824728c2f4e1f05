package com.lorratro.lorratro.view.ui.login

import app.login.listeners.LoginViewModel
import com.lorratro.lorratro.domainmodels.login.GoogleSignInResultInfo
import com.lorratro.lorratro.model.repository.utils.Resource
import androidx.lifecycle.LiveDataScope
import com.lorratro.lorratro.model.dataclass.login.LoginResponse

// Emits the loading state first, then the result of the Google login.
suspend fun LiveDataScope<Resource<LoginResponse>>.doLoginWithGoogle1(viewModel: LoginViewModel, googleSignInResultInfo: GoogleSignInResultInfo) {
    emit(Resource.Loading)
    // The repository call suspends before its result is emitted, so collectors keep seeing Loading
    // until it returns.
    emit(viewModel.onboardingRepository.loginWithGoogle(googleSignInResultInfo))
}
