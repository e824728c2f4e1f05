package app.analysis.registration.callbacks;

/**
 * Holds no state; shared through INSTANCE.
 */
public final class DefaultArgs implements b.h.a.g.a0.e_2.b_2 {
    public static final DefaultArgs INSTANCE = new DefaultArgs();
}
