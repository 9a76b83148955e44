/*
 * Joins a header, body and footer into one newline-separated string, and splits such text back
 * into an immutable object holding its first three lines.
 */
package unnamed;

public final class ThreeLineText {

    private final String header;
    private final String body;
    private final String footer;

    /**
     * Private, so split is the only way to create an instance.
     */
    private ThreeLineText(final String header, final String body, final String footer) {
        this.header = header;
        this.body = body;
        this.footer = footer;
    }

    public final String getBody() {
        return body;
    }

    public final String getFooter() {
        return footer;
    }

    public static final String join(final String header, final String body, final String footer) {
        // A null part is written as the text "null".
        return new StringBuilder().append(header).append("\n").append(body).append("\n").append(footer).toString();
    }

    public static ThreeLineText split(final String text) {
        if (text == null) {
            return null;
        }

        // Lines after the third are ignored, and missing lines become null. Because split drops
        // trailing empty strings, "h\nb\n" gives a null footer.
        final String[] array = text.split("\n");
        final String header = elementAt(0, array);
        final String body = elementAt(1, array);
        final String footer = elementAt(2, array);
        return new ThreeLineText(header, body, footer);
    }

    private static final String elementAt(final int index, final String[] array) {
        return array.length > index ? array[index] : null;
    }
}
