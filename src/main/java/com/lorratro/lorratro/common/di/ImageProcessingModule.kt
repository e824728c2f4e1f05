package com.lorratro.lorratro.common.di

import app.core.AppPrefs
import app.viewmodel.ImageAnalysisViewModel
import com.lorratro.lorratro.common.imageanalysis.ImageAnalyzer
import org.koin.dsl.module

val imageProcessingModule = module {
    // AppPrefs paths are read only once, on first resolution; later changes don't reach this
    // singleton.
    single { ImageAnalyzer(get<AppPrefs>().getHarsXml(), get<AppPrefs>().getDetectorPath()) }
    // Declared as single, so every caller shares one instance.
    single { ImageAnalysisViewModel(get<ImageAnalyzer>(), get<AppPrefs>()) }
}
