/*
 * Singleton LiveData observer that only logs each emitted Ingredient, null included, at debug
 * level.
 */
package app.nav.article

import com.lorratro.lorratro.model.dataclass.Ingredient
import androidx.lifecycle.Observer
import timber.log.Timber

object SwipePageObserver : Observer<Ingredient?> {
    override fun onChanged(t: Ingredient?) {
        Timber.d("observeSwipePage: ${t}")
    }
}
