package e.a.a.a;

import androidx.compose.runtime.SnapshotStateKt;

public final class y0 implements x0 {
    /**
     * Each y0 gets its own state, starting at FALSE.
     */
    public final e.a.c.f0_2<Boolean> a = SnapshotStateKt.c(Boolean.FALSE, null, 2);
}
