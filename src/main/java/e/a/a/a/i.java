package e.a.a.a;

/**
 * Declares one method mapping a long and three boolean flags to a long.
 */
public interface i {
    long a(long value, boolean firstFlag, boolean secondFlag, boolean thirdFlag);
}
