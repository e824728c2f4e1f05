package e.a.a.a;

/**
 * Declares three no-argument long getters and one no-argument float getter.
 */
public interface t0 {
    long a();

    long b();

    long c();

    float d();
}
