package app.ui.listeners

import androidx.fragment.`R$animator`
import com.lorratro.lorratro.view.ui.PauseMembershipFragment

@Suppress("KDocMissingDocumentation")
class PauseMembershipNavObserver(private val fragment: PauseMembershipFragment) : e.t.z_2 {
    override fun onChanged(value: Any?) {
        val directions = value as e.y.n?
        directions?.let {
            `R$animator`.k(fragment).n(it)
        }
    }
}
