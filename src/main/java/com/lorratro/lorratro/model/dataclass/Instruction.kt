/*
 * Open class pairing an InstructionsManager.Instructions value with a title and message, so
 * subclasses can extend it.
 */
package com.lorratro.lorratro.model.dataclass

import com.lorratro.lorratro.model.repository.instructions.InstructionsManager

open class Instruction(var instruction: InstructionsManager.Instructions,
                       var title: String,
                       var message: String)
