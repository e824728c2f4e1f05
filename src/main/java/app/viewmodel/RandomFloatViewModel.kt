package app.viewmodel

import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.UserLocalDataSource
import kotlin.random.Random

/**
 * The custom kit's ratings: the questionnaire they are read from, the signed-in user's kit, and a
 * small random factor added to each rating.
 */
class RandomFloatViewModel(val repository: AppRepository, private val userLocalDataSource: UserLocalDataSource) : ViewModel() {

    /** Between 0 and 0.1, so a rating moves by less than a tenth of its scale. */
    fun ratingFactor(): Float = Random.nextFloat() / 10

    fun currentUser(): UserAccountTable? = userLocalDataSource.getLoggedInUser()

    /** The user's plan duration ("monthly", "twoMonths"), empty without a user. */
    fun kitOption(): String = currentUser()?.planDuration ?: ""
}
