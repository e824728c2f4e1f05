/*
 * Calls popBackStackIfAt with the accountFragment id on the home page's nested childNavController,
 * not on the fragment's own NavController.
 */
package app.ui.listeners

import android.view.View
import app.listeners.popBackStackIfAt
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment

@Suppress("KDocMissingDocumentation")
class HomeAccountClickListener(private val fragment: HomePageFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.childNavController.popBackStackIfAt(R.id.accountFragment)
    }
}
