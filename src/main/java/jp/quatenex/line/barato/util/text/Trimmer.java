package jp.quatenex.line.barato.util.text;

/**
 * Trims white space of every kind, the ideographic space included, from both ends of a text.
 */
public final class Trimmer {

    private Trimmer() {
    }

    /** "" for null. */
    public static String trim(String text) {
        if (text == null) {
            return "";
        }
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }
}
