package e.a.a.a;

/**
 * Declares two methods that each map an int to an int array.
 */
public interface g {
    int[] a(int value);

    int[] b(int value);
}
