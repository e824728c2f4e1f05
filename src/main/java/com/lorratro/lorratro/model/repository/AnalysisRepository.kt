package com.lorratro.lorratro.model.repository

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorratro.lorratro.model.dataclass.Ingredient

/**
 * The custom kit's ingredient pages: the ingredient on show (none is set by any screen yet).
 */
class AnalysisRepository(application: Application) {

    private val currentIngredient = MutableLiveData<Ingredient>()

    fun getCurrentIngredient(): LiveData<Ingredient> = currentIngredient
}
