package e.a.a.a;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Holds one Compose snapshot state flag starting false; the structural policy means writing an
 * equal value does not count as a change.
 */
public final class y0 implements x0 {
    public final MutableState<Boolean> a = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
}
