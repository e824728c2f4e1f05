/*
 * Holds one fixed array of thirteen int identifiers, shared as a public static field that callers
 * read by index.
 */
package app.attr;

public final class AttrIds {
    public static final int[] attrIds = {
            16843037,
            2130969571,
            2130969572,
            2130969573,
            2130969574,
            2130969575,
            2130969576,
            2130969577,
            2130969578,
            2130969579,
            2130969580,
            2130969581,
            2130969582
    };
}
