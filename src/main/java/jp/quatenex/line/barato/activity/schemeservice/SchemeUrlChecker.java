package jp.quatenex.line.barato.activity.schemeservice;

/**
 * Sorts the urls that the channel browser is asked to load by scheme: the web view loads web urls
 * and its own schemes itself, while the app's scheme and other apps' schemes are handed on.
 */
public final class SchemeUrlChecker {

    /** Schemes the web view loads itself, besides http and https. */
    private static final String[] WEB_SCHEMES = { "javascript:", "file:", "about:", "data:" };

    /** Schemes that leave the browser: this app's links and other apps. */
    private static final String[] APP_SCHEMES = { "line:", "lineb:", "tel:", "mailto:", "sms:", "market:", "intent:" };

    private SchemeUrlChecker() {
    }

    /** Whether the url has a scheme that the browser knows, so it is not taken for a bare host. */
    public static boolean isKnownSchemeUrl(String url) {
        return startsWithAny(url, WEB_SCHEMES) || startsWithAny(url, APP_SCHEMES);
    }

    /** Whether the url must not be loaded in the browser. */
    public static boolean isRestrictedUrl(String url) {
        return startsWithAny(url, APP_SCHEMES);
    }

    private static boolean startsWithAny(String url, String[] schemes) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.ENGLISH);
        for (String scheme : schemes) {
            if (lower.startsWith(scheme)) {
                return true;
            }
        }
        return false;
    }
}
