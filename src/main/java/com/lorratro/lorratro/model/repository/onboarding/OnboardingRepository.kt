/*
 * Runs Google login and signup against the onboarding API on the IO dispatcher and turns each
 * result into a Resource. It also handles Google sign-out and a user update that goes through the
 * DAO held by the base repository. Each call first maps a domain object to its request type. Login
 * goes through apiCall because its endpoint yields a Response, and signup goes through
 * apiCallDirect because its endpoint yields the body itself.
 */
package com.lorratro.lorratro.model.repository.onboarding

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.lorratro.lorratro.domainmodels.login.GoogleSignInResultInfo
import com.lorratro.lorratro.domainmodels.login.toLoginWithGoogleRequest
import com.lorratro.lorratro.domainmodels.signup.SignUpWithGoogleInfo
import com.lorratro.lorratro.domainmodels.signup.toSignUpWithGoogleRequest
import com.lorratro.lorratro.model.dataclass.UserAccountResponse
import com.lorratro.lorratro.model.dataclass.login.LoginResponse
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.BaseRepository
import com.lorratro.lorratro.model.repository.updateIntercomUser
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.apiCall
import com.lorratro.lorratro.model.repository.utils.apiCallDirect
import com.lorratro.lorratro.model.repository.utils.toResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnboardingRepository(
    private val context: Context,
    appDao: AppDao,
    private val apiService: OnboardingApi,
) : BaseRepository(appDao) {

    suspend fun loginWithGoogle(googleSignInResultInfo: GoogleSignInResultInfo): Resource<LoginResponse> =
        withContext(Dispatchers.IO) {
            // apiCall receives the Response wrapper, and toResource converts its outcome to a
            // Resource.
            apiCall {
                apiService.doLoginWithGoogle(googleSignInResultInfo.toLoginWithGoogleRequest())
            }.toResource()
        }

    /**
     * Sign-out runs as an asynchronous Task, so this returns before it completes and reports no
     * outcome.
     */
    fun logoutFromGoogle() {
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestId()
                .build()
        GoogleSignIn.getClient(context, gso).signOut()//logout
            .addOnCompleteListener { }
    }

    suspend fun signUpWithGoogle(signUpWithGoogleInfo: SignUpWithGoogleInfo): Resource<UserAccountResponse> =
        withContext(Dispatchers.IO) {
            // apiCallDirect is used because this endpoint returns the body without a Response
            // wrapper.
            apiCallDirect {
                apiService.signUpWithGoogle(signUpWithGoogleInfo.toSignUpWithGoogleRequest())
            }.toResource()
        }

    /**
     * Passing appDao makes the call resolve to the imported extension rather than to this member,
     * because the argument lists differ.
     */
    fun updateIntercomUser() {
        this.updateIntercomUser(appDao)
    }

}
