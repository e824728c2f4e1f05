package app.util;

/** Builds the texts of the navigation argument classes' toString. */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
