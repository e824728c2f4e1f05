/*
 * A composable content lambda chosen by caseIndex and called with a Composer and an int of changed
 * flags. Both cases skip all work when the flags allow it and the composer is skipping, and any
 * other index throws NullPointerException. Case 0 remembers one state object across recompositions
 * and hands it, with args, previewName and previewGroup, to two content lambdas passed to
 * ScaffoldKt.a. Case 1 reads the same three fields differently, as class name, method name and
 * argument array, and invokes that composable through ComposableInvoker.
 */
package unnamed

import androidx.browser.`R$dimen`
import androidx.compose.material.ScaffoldKt
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.ui.tooling.`PreviewActivity$setParameterizedContent$1$1`
import androidx.compose.ui.tooling.`PreviewActivity$setParameterizedContent$1$2`

import support.compose.runtime.Composer
import support.compose.runtime.MutableStateValue
import support.compose.ui.tooling.ComposableInvoker

import java.util.Arrays

class PreviewContentLambda(
    val caseIndex: Int,
    val args: Any,
    val previewName: Any,
    val previewGroup: Any
) : Function2<Any, Any, Unit> {

    override fun invoke(composerArgument: Any, changedFlags: Any) {
        when (caseIndex) {
            0 -> {
                val composer = composerArgument as Composer
                // Because and and xor share precedence, the test is (intValue and 0b1011) xor 2.
                // Flags 2 give 2 xor 2 = 0 and may skip, while flags 3 give 3 xor 2 = 1 and always
                // take the composing branch.
                val intValue = (changedFlags as Number).toInt()
                // Nothing changed, so the composer may skip this group.
                if (((intValue and 0b1011 xor 2) == 0) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-3687241)
                    // The first composition finds the EMPTY marker and stores the result of
                    // SnapshotStateKt.c. Later recompositions get that same object back, so the
                    // state keeps its value between them.
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Markers.EMPTY) {
                        remembered = SnapshotStateKt.c(0, null, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endReplaceableGroup()
                    val state = remembered as MutableStateValue
                    ScaffoldKt.a(
                        null,
                        null,
                        null,
                        null,
                        null,
                        `R$dimen`.y0(composer, -819891175, true, `PreviewActivity$setParameterizedContent$1$1`(state, args as Array<Any>)) as Function2<Any, Any, Unit>,
                        0,
                        false,
                        null,
                        false,
                        null,
                        0.0f,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        `R$dimen`.y0(composer, -819890235, true,
                            `PreviewActivity$setParameterizedContent$1$2`(previewName as String, previewGroup as String, args as Array<Any>, state))
                                as Function3<Any, Any, Any, Unit>,
                        composer,
                        2293760,
                        12582912,
                        131039
                    )
                }
            }
            1 -> {
                val composer = composerArgument as Composer
                val intValue = (changedFlags as Number).toInt()
                // Nothing changed, so the composer may skip this group.
                if (((intValue and 0b1011 xor 2) == 0) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val className = args as String
                    val methodName = previewName as String
                    val arguments = previewGroup as Array<Any>
                    // Arrays.copyOf hands the invoker a fresh array, so previewGroup itself is not
                    // passed on.
                    ComposableInvoker.invokeComposable(className, methodName, composer, Arrays.copyOf(arguments, arguments.size))
                }
            }
            else -> { throw NullPointerException() }
        }
    }
}
