package app.analysis.registration.callbacks

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.Ingredient

/**
 * Only passes each value to l0.a.a.d.a. No state or view changes.
 */
object IngredientLogObserver : Observer<Any> {

    override fun onChanged(t: Any?) {
        val ingredient: Ingredient? = t as Ingredient?
        l0.a.a.d.a("observeSwipePage: $ingredient")
    }
}
