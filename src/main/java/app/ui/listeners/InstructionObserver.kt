package app.ui.listeners

import androidx.navigation.findNavController
import app.listeners.navigateSafely
import app.viewmodel.InstructionDialogModel
import com.afollestad.materialdialogs.MaterialDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.repository.instructions.InstructionsManager
import com.lorratro.lorratro.view.ui.DailyRoutineFragment
import com.lorratro.lorratro.view.ui.ProfilePictureInstructionCallback
import io.reactivex.functions.Consumer

/**
 * Shows an instruction posted on the EventBus over the daily routine. The avatar step opens the
 * avatar picker on OK. An instruction without a title has no dialog of its own: it is answered
 * at once, the reminders' by opening the reminders list.
 */
class InstructionObserver(private val fragment: DailyRoutineFragment) : Consumer<Any> {
    override fun accept(event: Any) {
        val model = event as InstructionDialogModel
        if (model.instruction.title.isEmpty()) {
            if (model.instruction.instruction == InstructionsManager.Instructions.REMINDERS)
                fragment.requireActivity().findNavController(R.id.home_activity_nav_host).navigateSafely(R.id.homePageFragment, R.id.remindersFragment)
            model.onResult(model, false)
            return
        }
        val answer: (Boolean) -> Unit =
            if (model.instruction.instruction == InstructionsManager.Instructions.PROFILE_PICTURE) {
                { ProfilePictureInstructionCallback(fragment, model).invoke(it) }
            } else {
                { model.onResult(model, it) }
            }
        MaterialDialog(fragment.requireContext()).show {
            title(text = model.instruction.title)
            message(text = model.instruction.message)
            positiveButton(R.string.ok) { answer(true) }
            negativeButton(R.string.instruction_later) { answer(false) }
            cancelable(false)
        }
    }
}
