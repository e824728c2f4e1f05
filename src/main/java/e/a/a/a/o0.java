package e.a.a.a;

/**
 * Declares an empty interface with no methods, usable only as a type.
 */
public interface o0 {}
