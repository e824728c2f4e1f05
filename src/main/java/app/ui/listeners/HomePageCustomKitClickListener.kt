/*
 * Click handler that calls popBackStackIfAt with the custom-kit destination id on the home
 * fragment's child navigation controller, not on the fragment's own controller.
 */
package app.ui.listeners

import android.view.View
import app.listeners.popBackStackIfAt
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment

class HomePageCustomKitClickListener(private val fragment: HomePageFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.childNavController.popBackStackIfAt(R.id.customKitFragment)
    }
}
