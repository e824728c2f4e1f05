/*
 * Holds a static null instance field and a static AtomicBoolean starting false.
 */
package e.a.a.a;

import java.util.concurrent.atomic.AtomicBoolean;

public final class b0_2 {
    public static final b0_2 a = null;
    public static final AtomicBoolean b = new AtomicBoolean(false);
}
