package com.lorratro.lorratro.common.di

import app.imaging.ImageProcessingManager
import app.viewmodel.AcneSeverityViewModel2
import app.viewmodel.ImageAnalysisViewModel
import com.lorratro.lorratro.common.imageanalysis.ImageAnalyzer
import com.lorratro.lorratro.viewmodel.CameraViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import app.imaging.ScoreCalculator
import com.lorratro.lorratro.model.repository.AppRepository
import org.koin.dsl.module

/**
 * Singles are built once per Koin container; view models are created per owner, resolving
 * constructor arguments by type.
 */
val imageProcessingModule: Module = module {
    single { ImageAnalyzer() }
    single { ImageProcessingManager() }

    viewModel { CameraViewModel(get(), get()) }

    viewModel { AcneSeverityViewModel2(get(), get(), get()) }

    // Declared with single, so every injection point receives the same ImageAnalysisViewModel
    // instance rather than one per screen.
    single { ImageAnalysisViewModel(get(), get()) }

}

// Moved from ImageProcessingModule.kt until their classes are in the build (see left-out.txt)
val imageProcessingModulePending = module {
    single { ImageProcessingManager(get<ImageAnalyzer>()) }
    viewModel { CameraViewModel(get<ImageProcessingManager>()) }
    viewModel { AcneSeverityViewModel2(get<AppRepository>(), get<ScoreCalculator>()) }
}
