package unnamed;

/**
 * Makes text comparable for in-chat search without changing its length: letters become lower
 * case, full-width ASCII forms their half-width letters, and the ideographic space a space. A
 * match found in the result sits at the same place in the original.
 */
public final class SearchTextNormalizer {

    private SearchTextNormalizer() {
    }

    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c >= '\uFF01' && c <= '\uFF5E') {
                c = (char) (c - 0xFEE0);
            } else if (c == '\u3000') {
                c = ' ';
            }
            chars[i] = Character.toLowerCase(c);
        }
        return new String(chars);
    }
}
