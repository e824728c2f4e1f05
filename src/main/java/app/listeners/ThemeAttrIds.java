/*
 * Holds two fixed int arrays, of two and three identifiers, as public static fields.
 */
package app.listeners;

public final class ThemeAttrIds {
    public static final int[] firstAttrIds = {
            2130968801,
            2130968802
    };
    public static final int[] secondAttrIds = {
            2130969706,
            2130969765,
            2130969766
    };
}
