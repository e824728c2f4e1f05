package app.nav.article

import com.lorratro.lorratro.model.dataclass.Ingredient
import e.t.z_2

object SwipePageObserver : z_2<Ingredient?> {
    override fun onChanged(t: Ingredient?) {
        // This only logs the page, and a null page is logged too.
        l0.a.a.d.a("observeSwipePage: ${t}")
    }
}
