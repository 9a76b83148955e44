package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.Patterns;

import java.util.regex.Matcher;

import jp.quatenex.line.barato.util.AppLauncher;

/**
 * Opens the first web link of a message in the browser.
 */
public final class ExternalLinkOpener {

    private static final ExternalLinkOpener instance = new ExternalLinkOpener();

    private ExternalLinkOpener() {
    }

    public static ExternalLinkOpener getInstance() {
        return instance;
    }

    /** False when the text holds no link or no app can show it. */
    public final boolean open(Context context, CharSequence text) {
        if (text == null) {
            return false;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        if (!matcher.find()) {
            return false;
        }
        String url = matcher.group();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        try {
            AppLauncher.openUrl(context, url);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
