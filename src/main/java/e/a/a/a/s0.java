package e.a.a.a;

/**
 * Declares an empty interface plus a nested empty implementation kept as a static singleton.
 */
public interface s0 {
    final class a implements s0 {
        public static final s0.a a = new s0.a();
    }
}
