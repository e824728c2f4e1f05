package app.listeners

import android.view.View
import androidx.fragment.`R$animator`
import com.lorratro.lorratro.CheckupFragment

class CheckupAnimatorClickListener(private val fragment: CheckupFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is ignored; every click makes the same call on the fragment.
        `R$animator`.k(fragment).p()
    }
}
