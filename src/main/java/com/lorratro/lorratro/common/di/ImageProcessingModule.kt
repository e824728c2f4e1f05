package com.lorratro.lorratro.common.di

import app.core.AppPrefs
import app.imaging.ScoreCalculator
import app.imaging.ImageProcessingManager
import app.viewmodel.ImageAnalysisViewModel
import app.viewmodel.AcneSeverityViewModel2
import com.lorratro.lorratro.common.imageanalysis.ImageAnalyzer
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.viewmodel.CameraViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val imageProcessingModule = module {
    // AppPrefs paths are read only once, on first resolution; later changes don't reach this
    // singleton.
    single { ImageAnalyzer(get<AppPrefs>().harsXml, get<AppPrefs>().detectorPath) }
    single { ImageProcessingManager(get<ImageAnalyzer>()) }
    viewModel { CameraViewModel(get<ImageProcessingManager>()) }
    viewModel { AcneSeverityViewModel2(get<AppRepository>(), get<ScoreCalculator>()) }
    // Declared as single, so every caller shares one instance.
    single { ImageAnalysisViewModel(get<ImageAnalyzer>(), get<AppPrefs>()) }
}
