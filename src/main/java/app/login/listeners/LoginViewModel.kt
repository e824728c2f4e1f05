/*
 * Holds the login screen's data and actions. Facebook login and password reset go through
 * ApiRepository, and Google login goes through OnboardingRepository inside a liveData block. The
 * user and questionnaire tables come from AppRepository as LiveData. The questionnaire checks read
 * the LiveData's current value, so they return false until a value has arrived.
 */
package app.login.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lorratro.lorratro.domainmodels.login.GoogleSignInResultInfo
import com.lorratro.lorratro.model.dataclass.UserFacebookParams
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.onboarding.OnboardingRepository
import com.lorratro.lorratro.view.ui.login.ResetPasswordCallback
import com.lorratro.lorratro.view.ui.login.saveUserAccount1
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModel constructor(
        val apiRepository: ApiRepository,
        val appRepository: AppRepository,
        val onboardingRepository: OnboardingRepository
) : ViewModel() {

    val errorMessage = apiRepository.getError()
    val resetPasswordSuccess = MutableLiveData<Boolean>()

    val user: LiveData<UserAccountTable> = appRepository.user

    val questionnaireTable: LiveData<QuestionnaireTable> = appRepository.getQuestionnaireTable()

    fun doLoginWithFacebook(user: UserFacebookParams) = apiRepository.doLoginWithFacebook(user)

    /**
     * The repository call starts when the returned LiveData first gains an active observer, and
     * its single result is emitted once.
     */
    fun doLoginWithGoogle(info: GoogleSignInResultInfo) = liveData {
        emit(onboardingRepository.loginWithGoogle(info))
    }

    /**
     * A null questionnaire or zero answered questions gives false; for example, three answered
     * questions give true.
     */
    fun hasAnsweredQuestions(): Boolean {
        questionnaireTable.value?.apply {
            Timber.d("===> numberOfQuestionsAnswered: ${numberOfQuestionsAnswered()}")
            return numberOfQuestionsAnswered() > 0
        }
        return false
    }

    // Google sign-out goes through the onboarding repository
    val googleAuthRepository: OnboardingRepository
        get() = onboardingRepository

    /** The server's answer arrives on resetPasswordSuccess. */
    fun resetPassword(email: String) = apiRepository.resetPassword(email, ResetPasswordCallback(this))

    /**
     * The save runs in viewModelScope, so it is cancelled if the view model is cleared first.
     */
    fun saveUserAccount(userAccount: UserAccountTable) {
        viewModelScope.launch { saveUserAccount1(this@LoginViewModel, userAccount) }
    }

    /** A stored questionnaire with answers. */
    fun isQuestionnaireCompleted(): Boolean = hasAnsweredQuestions()

}
