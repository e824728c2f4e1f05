/*
 * Carries the name, email, id and ID token from a Google sign-in.
 */
package com.lorratro.lorratro.domainmodels.login

data class GoogleSignInResultInfo(
    val name: String,
    val email: String,
    val id: String,
    val idToken: String
)
