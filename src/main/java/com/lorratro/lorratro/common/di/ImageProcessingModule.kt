/*
 * Builds the image-processing chain: an ImageAnalyzer configured from AppPrefs feeds
 * ImageProcessingManager, which CameraViewModel uses, while the same analyzer also backs
 * ImageAnalysisViewModel.
 */
package com.lorratro.lorratro.common.di

import app.core.AppPrefs
import app.imaging.ImageProcessingManager
import app.imaging.ScoreCalculator
import app.viewmodel.AcneSeverityViewModel2
import app.viewmodel.ImageAnalysisViewModel
import com.lorratro.lorratro.common.imageanalysis.ImageAnalyzer
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.viewmodel.CameraViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val imageProcessingModule: Module = module {
    // AppPrefs must be defined in another module; the analyzer is created once, on first resolve,
    // and reused afterwards.
    single { ImageAnalyzer(get<AppPrefs>().getHarsXml(), get<AppPrefs>().getDetectorPath()) }
    single { ImageProcessingManager(get<ImageAnalyzer>()) }
    single(definition = ScoreCalculatorDefinition)

    viewModel { CameraViewModel(get<ImageProcessingManager>()) }

    viewModel { AcneSeverityViewModel2(get<AppRepository>(), get<ScoreCalculator>()) }

    // Declared as single, so every resolve returns the same ImageAnalysisViewModel instance.
    single { ImageAnalysisViewModel(get<ImageAnalyzer>(), get<AppPrefs>()) }
}
