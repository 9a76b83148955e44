package unnamed;

/**
 * Number parsing that gives a fallback instead of throwing.
 */
public final class NumberParser {

    private NumberParser() {
    }

    public static int parseInt(final String s, final int fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static int parseOrDefault(final String s, final int fallback) {
        return parseInt(s, fallback);
    }

    public static long parseLong(final String s, final long fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static long parse(final String s, final long fallback) {
        return parseLong(s, fallback);
    }

    /** True when s is a decimal integer that fits a long. */
    public static boolean isNumber(final String s) {
        if (s == null || s.length() == 0) {
            return false;
        }
        try {
            Long.parseLong(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
