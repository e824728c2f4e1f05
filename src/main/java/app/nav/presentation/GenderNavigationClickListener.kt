package app.nav.presentation

import android.view.View
import androidx.fragment.`R$animator`
import app.listeners.navigate
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.presentation.LorratroPresentationFragment
import e.y.b_2

class GenderNavigationClickListener(private val fragment: LorratroPresentationFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val directions = b_2(R.id.action_presentationFragment_to_GenderFragment)
        // Does nothing when the fragment is detached, because activity is then null.
        fragment.activity?.let {
            `R$animator`.j(it, R.id.nav_host_fragment).navigate(R.id.lorratroPresentationFragment, directions)
        }
    }

}
