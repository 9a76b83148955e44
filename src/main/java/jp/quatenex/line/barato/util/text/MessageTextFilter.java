package jp.quatenex.line.barato.util.text;

/**
 * Makes a message fit the one-line preview of a chat list row.
 */
public final class MessageTextFilter {

    private MessageTextFilter() {
    }

    /** Line breaks become spaces and the ends are trimmed; "" for null. */
    public static String filter(String text) {
        return Trimmer.trim(text == null ? null : text.replaceAll("[\\r\\n]+", " "));
    }
}
