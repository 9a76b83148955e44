// Stand-in for the vendor's notice SDK (not published): the notice board screen. There is no
// notice server, so the board is a WebView that shows the configured title and that no notices
// could be loaded; back steps back through its pages, and a link of another scheme than http(s)
// opens outside.
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NoticeBoard {

    /** The board on screen; one shows at a time. */
    private static NoticeBoard current;

    private final Activity activity;
    private WebView webView;

    public NoticeBoard(Activity activity) {
        this.activity = activity;
        current = this;
    }

    public void createView() {
        webView = new WebView(activity);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public View getView() {
        return webView;
    }

    public void setContentView(View view) {
        activity.setContentView(view);
    }

    public void load() {
        webView.loadDataWithBaseURL(null, "<html><body><h3>" + TextUtils.htmlEncode(title())
                + "</h3><p>No notices could be loaded.</p></body></html>", "text/html", "UTF-8", null);
    }

    public void onCreate() {
        activity.setTitle(title());
    }

    public void resume() {
        webView.onResume();
    }

    public static void pause() {
        if (current != null) {
            current.webView.onPause();
        }
    }

    /** The host stopped: the page being loaded is given up. */
    public static void stop() {
        if (current != null) {
            current.webView.stopLoading();
        }
    }

    public void destroy() {
        webView.destroy();
        if (current == this) {
            current = null;
        }
    }

    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public static void onPageStarted(String url) {
        if (current != null) {
            current.activity.setProgressBarIndeterminateVisibility(true);
        }
    }

    public static void onPageFinished(String url) {
        if (current != null) {
            current.activity.setProgressBarIndeterminateVisibility(false);
        }
    }

    public void showError(int errorCode, String description, String failingUrl) {
        webView.loadDataWithBaseURL(null, "<html><body><p>" + TextUtils.htmlEncode(String.valueOf(description))
                + "</p></body></html>", "text/html", "UTF-8", null);
    }

    /** https pages load in the board; other links open outside (true: the board took the url). */
    public boolean handleUrl(WebView view, String url) {
        if (url != null && url.regionMatches(true, 0, "https:", 0, 6)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
        return true;
    }

    private static String title() {
        NoticeConfig config = NoticeConfig.getConfig();
        return config != null && config.boardOptions != null && config.boardOptions.title != null
                ? config.boardOptions.title : "";
    }
}
