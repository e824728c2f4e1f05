/*
 * Exposes the sign-up state held by the repositories and passes sign-up actions on to them.
 * Facebook sign-up answers arrive on the shared userAccountResponse, while Google sign-up returns
 * its own LiveData for each call.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lorratro.lorratro.domainmodels.signup.SignUpWithGoogleInfo
import com.lorratro.lorratro.model.dataclass.UserAccountResponse
import com.lorratro.lorratro.model.dataclass.UserFacebookParams
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.onboarding.OnboardingRepository
import com.lorratro.lorratro.model.repository.utils.Resource

/**
 * The sign-up screen's state: the stored questionnaire and user, and the sign-up answers of the
 * server.
 */
class OnboardingViewModel(
    val apiRepository: ApiRepository,
    private val appRepository: AppRepository,
    private val onboardingRepository: OnboardingRepository
) : ViewModel() {

    /**
     * Taken from apiRepository, so answers from facebookLogin show up here rather than as a return
     * value.
     */
    val userAccountResponse: LiveData<UserAccountResponse> = apiRepository.userAccountResponse

    val asyncQuestionnaireTable: LiveData<QuestionnaireTable> = appRepository.getQuestionnaireTable()

    val user: LiveData<UserAccountTable> = appRepository.user

    val error: LiveData<String> = apiRepository.getError()

    fun saveUser(userAccountTable: UserAccountTable) = appRepository.saveUser(userAccountTable)

    /** Sign-up with Facebook; the answer arrives on userAccountResponse. */
    fun facebookLogin(params: UserFacebookParams) = apiRepository.registerWithFacebook(params)

    fun resetError() = apiRepository.resetError()

    fun logoutFromGoogle() = onboardingRepository.logoutFromGoogle()

    /**
     * The liveData builder starts the request only when the returned LiveData first gets an active
     * observer. Each call makes a new LiveData, so calling again sends a new sign-up request.
     */
    fun registerWithGoogle(info: SignUpWithGoogleInfo): LiveData<Resource<UserAccountResponse>> = liveData {
        // Observers get Loading first, so the screen can show progress while signUpWithGoogle
        // suspends.
        emit(Resource.Loading)
        emit(onboardingRepository.signUpWithGoogle(info))
    }
}
