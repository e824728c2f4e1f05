/*
 * Turns a Google sign-in result into a login request that carries only the id and idToken.
 */
package com.lorratro.lorratro.domainmodels.login

import com.lorratro.lorratro.model.datatransfermodels.requests.loginwithgoogle.LoginWithGoogleRequest

fun GoogleSignInResultInfo.toLoginWithGoogleRequest() = LoginWithGoogleRequest(id, idToken)
