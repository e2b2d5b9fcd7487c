package app.util;

/**
 * Builders that start with a given text.
 */
public final class StringBuilders {

    public static StringBuilder newBuilder(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    public static StringBuilder create(String start) {
        return newBuilder(start);
    }
}
