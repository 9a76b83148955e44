package unnamed;

import android.util.Patterns;

import java.util.regex.Pattern;

/** The patterns that find links in post and note texts. */
public final class LinkPatterns {

    /** Web addresses, with or without a scheme. */
    public static final Pattern WEB_URL = Patterns.WEB_URL;
    public static final Pattern WEB_URL_PATTERN = WEB_URL;
    public static final Pattern PHONE_NUMBER = Patterns.PHONE;
    public static final Pattern EMAIL_ADDRESS = Patterns.EMAIL_ADDRESS;

    /** Addresses written with their scheme, streaming ones included. */
    public static final Pattern URL_PATTERN = Pattern.compile(
            "\\b(?:https?|rtsp)://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+", Pattern.CASE_INSENSITIVE);

    private LinkPatterns() {
    }
}
