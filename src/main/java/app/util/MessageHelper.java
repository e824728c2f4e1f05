package app.util;

/**
 * The string and hash steps the navigation argument classes share.
 */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static StringBuilder builderOf(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder builderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** builder, then the class's name, then suffix, as one string. */
    public static String classNameMessage(Class<?> type, StringBuilder builder, String suffix) {
        return builder.append(type.getName()).append(suffix).toString();
    }

    /** (first + hash) * second + last, e.g. (31 + urlHash) * 31 + actionId. */
    public static int hashCombine(int hash, int first, int second, int last) {
        return (first + hash) * second + last;
    }
}
