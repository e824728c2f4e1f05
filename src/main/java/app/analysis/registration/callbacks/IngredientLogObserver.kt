package app.analysis.registration.callbacks

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.Ingredient
import timber.log.Timber

/**
 * Only passes each value to Timber.d. No state or view changes.
 */
object IngredientLogObserver : Observer<Any> {

    override fun onChanged(t: Any?) {
        val ingredient: Ingredient? = t as Ingredient?
        Timber.d("observeSwipePage: $ingredient")
    }
}
