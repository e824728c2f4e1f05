/*
 * Back button handler that calls navigateUp on the trial extension fragment's NavController.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.ExtendTrialFragment

@Suppress("KDocMissingDocumentation")
class ExtendTrialBackClickListener(private val fragment: ExtendTrialFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().navigateUp()
    }
}
