package unnamed;

import java.text.Normalizer;
import java.util.ArrayList;

/**
 * Prepares search text: full- and half-width forms and compatibility characters fold into one
 * form, and a query splits into its words.
 */
public final class SearchUtils {

    private SearchUtils() {
    }

    /** The text in compatibility composed form; null gives "". */
    public static String normalize(String text) {
        return text == null ? "" : Normalizer.normalize(text, Normalizer.Form.NFKC);
    }

    /** The words of the text, split at whitespace, without empty ones. */
    public static ArrayList tokenize(String text) {
        ArrayList tokens = new ArrayList();
        if (text != null) {
            for (String token : text.trim().split("\\s+")) {
                if (token.length() > 0) {
                    tokens.add(token);
                }
            }
        }
        return tokens;
    }
}
