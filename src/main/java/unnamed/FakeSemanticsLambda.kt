/*
 * Applies semantics chosen by caseIndex: case 0 unwraps playloud as a SemanticsValue and passes
 * its value to g, case 1 passes playloud as a String to f, and other indexes throw
 * NullPointerException.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertiesKt

import support.compose.ui.semantics.SemanticsReceiver
import support.compose.ui.semantics.SemanticsValue

class FakeSemanticsLambda(
    val caseIndex: Int,
    val playloud: Any
): Function1<SemanticsReceiver, Unit> {
    override fun invoke(receiver: SemanticsReceiver) {
        when (caseIndex) {
            0 -> { SemanticsPropertiesKt.g(receiver, (playloud as SemanticsValue).value) }
            1 -> { SemanticsPropertiesKt.f(receiver, playloud as String) }
            else -> { throw NullPointerException() }
        }
    }
}
