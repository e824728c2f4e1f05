package app.nav.presentation

import android.view.View
import androidx.fragment.`R$animator`
import app.listeners.navigate
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.presentation.LorratroPresentationFragment

class LoginSheetClickListener(private val fragment: LorratroPresentationFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val action = ActionPresentationFragmentToLoginBottomSheetDialog(null)
        // Adds source 101 to the arguments. A detached fragment navigates nowhere.
        action.arguments.put("source", 101)
        fragment.activity?.let {
            `R$animator`.j(it, R.id.nav_host_fragment).navigate(R.id.lorratroPresentationFragment, action)
        }

    }

}
