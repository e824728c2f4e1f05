/*
 * Drives the dispatcher's frame callbacks, both as a Choreographer frame callback and as a
 * Runnable. doFrame takes the pending list under the dispatcher's lock o2, swaps in the spare
 * list, and runs the taken callbacks outside the lock; run unregisters this callback when nothing
 * is pending.
 */
package e.a.a.a;

import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import java.util.List;

import kotlin.Unit;

public final class q implements Choreographer.FrameCallback, Runnable {
    public final AndroidUiDispatcher c;

    @Override
    public void doFrame(long frameTimeNanos) {
        // Drops this object from n2's pending callbacks so the same work isn't run a second time
        // through run().
        this.c.n2.removeCallbacks(this);
        AndroidUiDispatcher.c1(this.c);
        AndroidUiDispatcher dispatcher = this.c;
        int i;
        List<Choreographer.FrameCallback> toRun;
        // Swapping q2 and r2 lets callbacks posted while these run collect in the other list.
        // Example: q2 [A, B], r2 empty gives toRun [A, B] and an empty q2.
        synchronized (dispatcher.o2) {
            if (!dispatcher.t2) {
                return;
            }
            i = 0;
            dispatcher.t2 = false;
            toRun = dispatcher.q2;
            dispatcher.q2 = dispatcher.r2;
            dispatcher.r2 = toRun;
        }
        int size = toRun.size();
        if (size > 0) {
            while (true) {
                int next = i + 1;
                toRun.get(i).doFrame(frameTimeNanos);
                if (next >= size) {
                    break;
                }
                i = next;
            }
        }
        // Clearing leaves the list empty for the next swap, when it becomes the pending list
        // again.
        toRun.clear();
    }

    @Override
    public void run() {
        AndroidUiDispatcher.c1(this.c);
        AndroidUiDispatcher dispatcher = this.c;
        synchronized (dispatcher.o2) {
            // Only an empty pending list unregisters the callback and clears t2.
            if (dispatcher.q2.isEmpty()) {
                dispatcher.y.removeFrameCallback(this);
                dispatcher.t2 = false;
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public q(AndroidUiDispatcher dispatcher) {
        c = dispatcher;
    }
}
