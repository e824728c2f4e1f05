package e.a.a.a;

import androidx.compose.ui.platform.TextToolbarStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Declares a method taking a Compose geometry Rect and four no-argument callbacks, a no-argument
 * method b, and a TextToolbarStatus getter.
 */
public interface m0 {
    void a(androidx.compose.ui.geometry.Rect area, Function0<Unit> firstAction, Function0<Unit> secondAction, Function0<Unit> thirdAction,
            Function0<Unit> fourthAction);

    void b();

    TextToolbarStatus getStatus();
}
