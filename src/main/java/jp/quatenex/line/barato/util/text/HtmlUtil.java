package jp.quatenex.line.barato.util.text;

import android.text.Html;
import android.text.Spanned;

/**
 * Reads the simple HTML that server texts carry: as styled text for a view, or as its plain text.
 */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    public static Spanned toSpanned(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }

    /** The text without its markup, entities decoded; null stays null. */
    public static String toPlainText(String html) {
        return html == null ? null : Html.fromHtml(html).toString();
    }
}
