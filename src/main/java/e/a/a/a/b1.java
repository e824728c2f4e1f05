package e.a.a.a;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class b1 {
    public static final b1 a_4 = null;
    public static final AtomicReference<z0> b;

    static {
        // Throws NullPointerException before b is assigned if z0.a_4 is null.
        Objects.requireNonNull(z0.a_4);
        z0 initial = z0.a.b;
        b = new AtomicReference<>(initial);
    }
}
