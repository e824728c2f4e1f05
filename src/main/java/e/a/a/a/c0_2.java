/*
 * Declares a coroutine-context element whose method W takes a block and a Continuation, with a
 * nested singleton key; h is an interface constant computed as zero.
 */
package e.a.a.a;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public interface c0_2 extends CoroutineContext.Element {
    int h = begin$h();

    static int begin$h() {
        return 0;
    }

    <R> Object W(Function1<? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation);

    final class a implements CoroutineContext.Key<c0_2> {
        public static final a c = new a();
    }
}
