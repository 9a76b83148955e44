package jp.quatenex.myhome.android.model;

/**
 * Reads the hashtag of a link whose target is "#tag".
 */
public final class LinkParser {

    private LinkParser() {
    }

    /** The tag without '#' and without anything after white space; null for no tag. */
    public static String parse(final String target) {
        if (target == null || target.length() < 2 || target.charAt(0) != '#') {
            return null;
        }
        String tag = target.substring(1).trim();
        int space = -1;
        for (int i = 0; i < tag.length(); i++) {
            if (Character.isWhitespace(tag.charAt(i))) {
                space = i;
                break;
            }
        }
        if (space >= 0) {
            tag = tag.substring(0, space);
        }
        return tag.length() == 0 ? null : tag;
    }
}
