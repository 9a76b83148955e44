package unnamed;

import java.util.regex.Pattern;

/** A hashtag: '#' (or the full-width '＃') and the letters, digits and underscores after it. */
public final class HashtagPattern {
    public static final Pattern HASHTAG = Pattern.compile("[#\uFF03][\\p{L}\\p{N}_]+");

    private HashtagPattern() {
    }
}
