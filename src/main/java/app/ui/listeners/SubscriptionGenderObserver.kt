/*
 * Observer that chooses the subscription overlay image from the questionnaire gender, then
 * dismisses the loading dialog.
 */
package app.ui.listeners

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.core.LoadingDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.SubscriptionFragment

class SubscriptionGenderObserver(private val fragment: SubscriptionFragment) : Observer<QuestionnaireTable?> {
    
    override fun onChanged(questionnaireTable: QuestionnaireTable?) {
        if (questionnaireTable != null) {
            var imgResId = R.drawable.membership_overlay
            // The match is exact and case-sensitive, so only "Male" picks the male overlay. Any
            // other value, including "male", keeps the default.
            val isMale = (questionnaireTable.gender == "Male")
            if (isMale) {
                imgResId = R.drawable.membership_overlay_male
            }

            fragment.requireView().findViewById<ImageView>(R.id.iv_subscription_image)
                .setImageResource(imgResId)
            // The dialog is dismissed only after non-null questionnaire data arrives, so a null
            // value leaves it showing.
            LoadingDialog.getInstance()?.dismiss2()
        }
    }
}
