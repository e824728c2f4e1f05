/*
 * Bundles Google account details with a questionnaire table as the input for building a Google
 * sign-up request.
 */
package com.lorratro.lorratro.domainmodels.signup

import com.lorratro.lorratro.model.db.table.QuestionnaireTable

data class SignUpWithGoogleInfo(
    val id: String,
    val token: String,
    val name: String,
    val email: String,
    val questionair: QuestionnaireTable
)
