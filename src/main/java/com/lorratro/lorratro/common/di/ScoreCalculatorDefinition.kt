/*
 * Builds the score calculator around the image processing manager.
 */
package com.lorratro.lorratro.common.di

import app.imaging.ImageProcessingManager
import app.imaging.ScoreCalculator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * ImageProcessingManager must be registered in some loaded module, or resolution fails when the
 * calculator is first requested.
 */
val ScoreCalculatorDefinition: (Scope, DefinitionParameters) -> ScoreCalculator = { scope, _ ->
    ScoreCalculator(
        imageProcessingManager = scope.get<ImageProcessingManager>()
    )
}
