package app.viewmodel

import com.lorratro.lorratro.model.dataclass.Instruction

/**
 * An instruction to show over the home screen (posted on the EventBus), with what to do once the
 * member has answered it (true for OK).
 */
class InstructionDialogModel(
    val instruction: Instruction,
    val onResult: (InstructionDialogModel, Boolean) -> Unit
)
