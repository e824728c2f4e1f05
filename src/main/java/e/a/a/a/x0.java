package e.a.a.a;

/**
 * Declares no members; y0 implements it.
 */
public interface x0 {}
