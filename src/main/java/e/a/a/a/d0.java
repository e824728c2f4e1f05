package e.a.a.a;

/**
 * Each instance creates and holds one q0 through its no-argument constructor.
 */
public final class d0 {
    public final q0 a = new q0();
}
