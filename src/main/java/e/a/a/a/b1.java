package e.a.a.a;

import androidx.compose.ui.platform.WindowRecomposerFactory;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class b1 {
    public static final b1 a_4 = null;
    public static final AtomicReference<WindowRecomposerFactory> b;

    static {
        // Throws NullPointerException before b is assigned if the factory's companion is null.
        Objects.requireNonNull(WindowRecomposerFactory.Companion);
        WindowRecomposerFactory initial = WindowRecomposerFactory.Companion.getLifecycleAware();
        b = new AtomicReference<>(initial);
    }
}
