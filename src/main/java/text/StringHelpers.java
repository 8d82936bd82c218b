package text;

/**
 * String-building outlines shared by the app's toString methods.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** Appends the value and the closing text and returns the whole string. */
    public static String finishWith(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Joins all parts in order. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
