/*
 * Declares the Retrofit endpoints for Google onboarding. Login returns the full HTTP Response,
 * while signup returns only the parsed body, so callers must wrap the two calls differently.
 */
package com.lorratro.lorratro.model.repository.onboarding

import com.lorratro.lorratro.model.dataclass.UserAccountResponse
import com.lorratro.lorratro.model.dataclass.login.LoginResponse
import com.lorratro.lorratro.model.datatransfermodels.requests.loginwithgoogle.LoginWithGoogleRequest
import com.lorratro.lorratro.model.datatransfermodels.requests.signup.SignUpWithGoogleRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OnboardingApi {

    @POST("auth/login")
    suspend fun doLoginWithGoogle(@Body loginInfo: LoginWithGoogleRequest): Response<LoginResponse>


    /**
     * Without the Response wrapper, the HTTP status and headers never reach the caller.
     */
    @POST("auth/signup")
    suspend fun signUpWithGoogle(@Body signUpInfo: SignUpWithGoogleRequest): UserAccountResponse

}
