/*
 * Hands out one in-app prompt at a time and records which prompts the user has already seen.
 * Reading promptsType walks a fixed chain of conditions on the days since the program started and
 * on stored preference flags. It returns the first match and holds it, and while one is held
 * further reads return null. After the prompt is shown, lockInstructionAfterShown marks that step
 * as done and releases the hold; any Marker event on the event bus also releases it, on the main
 * thread.
 */
package com.lorratro.lorratro.model.repository.instructions

import app.core.AppPrefs
import app.core.EventBus
import app.core.Marker
import app.core.PrefsEditor
import app.listeners.daysBetween
import com.lorratro.lorratro.model.dataclass.Instruction
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date

class InstructionsManager {
    private var currentlyShowing: Instruction? = null
    /**
     * Events are observed on the Android main thread, so the hold is released there.
     */
    private val disposable = EventBus.subject.ofType(Marker::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { marker: Marker ->
            clearTempData(marker)
        }

    // Picks the next prompt from the days since the program started; only one prompt is handed out at a time.
    val promptsType: Instruction?
        get() {
            var result: Instruction? = null
            val diffInDays = Date().daysBetween(Date(AppPrefs.getProgramStartingDate()))
            // While a prompt is held, returns null without checking flags or raising the rate
            // count.
            if (currentlyShowing != null) return result
            // The first matching branch wins, and each onboarding step needs the previous step's
            // flag: CHECKUP needs shouldAskToSetReminders() true. So on day 5 with MY_ROUTINE not
            // yet locked, the getter returns MY_ROUTINE and never reaches SHOP or the rate popups.
            if (diffInDays >= 0 && AppPrefs.isFirstTimeLoad()) {
                result = Instruction(Instructions.WELCOME, "", "")
            } else if (diffInDays >= 0 && !AppPrefs.isMyRoutine() && !AppPrefs.isFirstTimeLoad()) {
                result = Instruction(Instructions.MY_ROUTINE, "My Routine", "Get familiar with your Routine!")
            } else if (diffInDays >= 0 && !AppPrefs.shouldAskToSetReminders() && AppPrefs.isMyRoutine()) {
                result = Instruction(Instructions.REMINDERS, "", "")
            } else if (diffInDays >= 1 && AppPrefs.isCheckupInstructionsShown() == false && AppPrefs.shouldAskToSetReminders()) {
                result = Instruction(Instructions.CHECKUP, "Checkup", "Log your first Checkup!")
            } else if (diffInDays >= 2 && AppPrefs.isProfilePictureSet() == false && AppPrefs.isCheckupInstructionsShown()) {
                result = Instruction(Instructions.PROFILE_PICTURE, "Avatar", "Set your avatar")
            } else if (diffInDays >= 3 && AppPrefs.isShopInstructionsShown() == false && AppPrefs.isProfilePictureSet()) {
                result = Instruction(Instructions.SHOP, "Shop", "Take a look at the Shop!")
            } else if (diffInDays >= 4 && PrefsEditor(AppPrefs.context, "LORRATRO").preferences.getBoolean("communityInsturctions", false) == false && AppPrefs.isShopInstructionsShown()) {
                result = Instruction(Instructions.COMMUNITY, "Community", "Join the Community \uD83E\uDD17")
            } else if (diffInDays >= 15 && AppPrefs.getShowedRateAlertTimes() < 1) {
                // The rate count is written when the popup is picked; locking it keeps that count.
                // For example, at day 15 with a count of 0 the count becomes 1, so the next rate
                // step waits for day 45.
                AppPrefs.setShowedRateAlertTimes(1)
                result = Instruction(Instructions.RATE_POPUP, "", "")
            } else if (diffInDays >= 45 && AppPrefs.getShowedRateAlertTimes() < 2) {
                AppPrefs.setShowedRateAlertTimes(2)
                result = Instruction(Instructions.RATE_POPUP, "", "")
            } else if (diffInDays >= 60 && PrefsEditor(AppPrefs.context, "LORRATRO").preferences.getBoolean("askToShare", false) == false) {
                result = Instruction(Instructions.ASK_TO_SHARE, "", "")
            } else if (diffInDays >= 110 && AppPrefs.getShowedRateAlertTimes() < 3) {
                AppPrefs.setShowedRateAlertTimes(3)
                result = Instruction(Instructions.RATE_POPUP, "", "")
            } else if (diffInDays >= 190 && AppPrefs.getShowedRateAlertTimes() < 4) {
                AppPrefs.setShowedRateAlertTimes(4)
                result = Instruction(Instructions.RATE_POPUP, "", "")
            }
            // A null result leaves nothing held, so the next read evaluates the chain again.
            currentlyShowing = result
            return result
        }

    fun lockInstructionAfterShown(instruction: Instruction) {
        // Each branch commits one preference marking its step as done; the COMMUNITY and
        // ASK_TO_SHARE keys are the ones the getter reads directly.
        when (instruction.instruction) {
            Instructions.MY_ROUTINE -> PrefsEditor(AppPrefs.context, "LORRATRO").editor.putBoolean("myroutine", true).commit()
            Instructions.CHECKUP -> PrefsEditor(AppPrefs.context, "LORRATRO").editor.putBoolean("checkupInsturctions", true).commit()
            Instructions.PROFILE_PICTURE -> {
                val prefsEditor = PrefsEditor(AppPrefs.context, "LORRATRO")
                prefsEditor.putBoolean("setProfilePicture", true)
                prefsEditor.editor.commit()
            }
            Instructions.SHOP -> PrefsEditor(AppPrefs.context, "LORRATRO").editor.putBoolean("shopInstructions", true).commit()
            Instructions.COMMUNITY -> PrefsEditor(AppPrefs.context, "LORRATRO").editor.putBoolean("communityInsturctions", true).commit()
            Instructions.RATE_POPUP -> {
                // Reads showedRateAlertTimes and stores the same value back; the count itself is
                // raised in promptsType when a rate popup is picked.
                val showed = PrefsEditor(AppPrefs.context, "LORRATRO").preferences.getInt("showedRateAlertTimes", 0)
                PrefsEditor(AppPrefs.context, "LORRATRO").editor.putInt("showedRateAlertTimes", showed).commit()
            }

            Instructions.ASK_TO_SHARE -> PrefsEditor(AppPrefs.context, "LORRATRO").editor.putBoolean("askToShare", true).commit()
            Instructions.WELCOME -> PrefsEditor(AppPrefs.context, "LORRATRO").editor.putBoolean("IS_FIRST_TIME_LOAD", false).commit()
            Instructions.REMINDERS -> PrefsEditor(AppPrefs.context, "LORRATRO").editor.putBoolean("askToSetReminders", true).commit()
        }

        // Releases the hold so the next read of promptsType can return a new prompt.
        currentlyShowing = null
    }

    /**
     * The marker's contents are not used; any Marker event releases the hold.
     */
    private fun clearTempData(marker: Marker) {
        currentlyShowing = null
    }

    fun isCurrentlyShowingInstruction(): Boolean {
        return currentlyShowing != null
    }

    /**
     * True only for the five onboarding steps; WELCOME, REMINDERS, RATE_POPUP and ASK_TO_SHARE
     * give false.
     */
    fun isOnBoardingInstruction(instruction: Instruction): Boolean {
        val onBoardingInstructions = listOf(
            Instructions.MY_ROUTINE,
            Instructions.CHECKUP,
            Instructions.PROFILE_PICTURE,
            Instructions.SHOP,
            Instructions.COMMUNITY
        )
        return onBoardingInstructions.contains(instruction.instruction)
    }

    /**
     * The order of these constants does not set the order of prompts; the branch order in
     * promptsType does.
     */
    enum class Instructions {
        REMINDERS,
        MY_ROUTINE,
        CHECKUP,
        PROFILE_PICTURE,
        SHOP,
        COMMUNITY,
        RATE_POPUP,
        ASK_TO_SHARE,
        WELCOME
    }
}
