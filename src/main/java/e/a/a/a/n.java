package e.a.a.a;

/**
 * Implements b() by calling invoke on the a field of the x_2 passed in.
 */
public final class n implements e.a.c.q {
    public final x_2 a;

    @Override
    public void b() {
        a.a.invoke();
    }

    public n(x_2 holder) {
        a = holder;
    }
}
