/*
 * Handles a saved selfie by logging analytics events and user properties built from the saved
 * entry and the fragment's rating view model. It then posts a tracker event on the event bus and
 * pops the navigation back stack.
 */
package com.lorratro.lorratro

import app.core.EventBus
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.domainmodels.checkup.SelfieInfo
import androidx.navigation.fragment.NavHostFragment
import timber.log.Timber

class SelfieSavedHandler(
  private val fragment: CheckupFragment
) : (SelfieInfo) -> Unit {
  override fun invoke(
    selfieInfo: SelfieInfo
  ) {
    // The three score changes are read again for the people properties below, so each getter is
    // called twice.
    EventTracker.trackEvent("added selfie entry", mapOf(
      Pair("notes", selfieInfo.notes),
      Pair("assesment", selfieInfo.lorratroAssesment.toString()),
      Pair("combined analysis percentage",
        fragment.ratingViewModel.getLorratroScoreChange().toString()),
      Pair("image analysis rating precentage", fragment.ratingViewModel.getImageAnalysisChange()
        .toString()),
      Pair("user subjective percentage", fragment.ratingViewModel.getUserScoreChange()
        .toString())
    ))
    EventTracker.setPeopleProperty("user subjective rating progress",
      "${fragment.ratingViewModel.getUserScoreChange()}%")
    EventTracker.setPeopleProperty("image analysis rating progress",
      "${fragment.ratingViewModel.getImageAnalysisChange()}%")
    EventTracker.setPeopleProperty("combined rating progress",
      "${fragment.ratingViewModel.getLorratroScoreChange()}%")
    EventTracker.trackEvent("FinishedCheckup", mapOf(
      Pair("folloed routine", selfieInfo.followedRoutine),
      Pair("on period", selfieInfo.onPeriod),
      Pair("dryness severity", selfieInfo.drynessSeverity),
      Pair("redness severity", selfieInfo.rednessSeverity)
    ))
    // Only a severity of exactly 3 triggers the intense events.
    if (selfieInfo.drynessSeverity == 3) {
      EventTracker.trackEvent("logged checkup with Intense dryness", null)
    }
    if (selfieInfo.rednessSeverity == 3) {
      EventTracker.trackEvent("logged checkup with Intense redness", null)
    }
    // A missing subjective assessment counts as 0, so it logs the moderate to severe event. For
    // example, 4 or 5 logs neither event, while 6 logs the very mild one.
    val userAssesment = selfieInfo.userAssesment ?: 0
    if (userAssesment < 3) {
      EventTracker.trackEvent("logged checkup with Moderate to Severe Acne - Subjective", null)
    }
    if (userAssesment > 5) {
      EventTracker.trackEvent("logged checkup with very mild to clear skin - Subjective", null)
    }
    Timber.i("===> Selfie saved successfylly")
    EventBus.post("selfie_tracker")
    // Runs last, after every event is sent, so the checkup screen closes only once tracking is
    // done.
    NavHostFragment.findNavController(fragment).popBackStack()
  }
}
