package app.login.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lorratro.lorratro.domainmodels.login.GoogleSignInResultInfo
import com.lorratro.lorratro.model.dataclass.UserFacebookParams
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.onboarding.OnboardingRepository
import timber.log.Timber

internal class LoginViewModel constructor(
        private val apiRepository: ApiRepository,
        private val appRepository: AppRepository,
        private val onboardingRepository: OnboardingRepository
) : ViewModel() {

    /**
     * Exposes the repository's error stream for the sheet to observe.
     */
    val errorMessage = apiRepository.error
    val loadingFlag = MutableLiveData<Boolean>()

    fun getUser(): LiveData<UserAccountTable> = appRepository.getUser()

    fun getQuestionnaireTable(): LiveData<QuestionnaireTable> = appRepository.getQuestionnaireTable()

    fun doLoginWithFacebook(user: UserFacebookParams) = apiRepository.doLoginWithFacebook(user)

    /**
     * The builder runs the suspend login once it is observed and emits a single result. Each call
     * returns a new LiveData.
     */
    fun doLoginWithGoogle(info: GoogleSignInResultInfo) = liveData {
        emit(onboardingRepository.loginWithGoogle(info))
    }

    /**
     * Reads only the current cached value, with no wait. It returns false when the table has no
     * value yet or no question has been answered.
     */
    fun hasAnsweredQuestions(): Boolean {
        getQuestionnaireTable().value?.apply {
            Timber.d("===> numberOfQuestionsAnswered: ${numberOfQuestionsAnswered()}")
            return numberOfQuestionsAnswered() > 0
        }
        return false
    }

}
