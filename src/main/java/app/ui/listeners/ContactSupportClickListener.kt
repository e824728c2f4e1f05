package app.ui.listeners

import android.view.View
import androidx.fragment.`R$animator`
import com.google.android.material.animation.AnimatorSetCompat
import com.lorratro.lorratro.view.ui.ExtendTrialFragment

class ContactSupportClickListener(
    private val fragment: ExtendTrialFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The tapped view is ignored; the same chain runs for every tap.
        `R$animator`.k(fragment).n(AnimatorSetCompat.a())
    }
}
