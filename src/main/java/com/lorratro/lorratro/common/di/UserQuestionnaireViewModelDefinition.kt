/*
 * Builds a UserQuestionnaireViewModel for Koin with a single app repository from the scope. As a
 * Function2 object, it can be handed to a module wherever a definition lambda is expected.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.UserQuestionnaireViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserQuestionnaireViewModelDefinition : Function2<Scope, DefinitionParameters, UserQuestionnaireViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): UserQuestionnaireViewModel {
        return UserQuestionnaireViewModel(
            appRepository = scope.get()
        )
    }

}
