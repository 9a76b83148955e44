/*
 * WebView client for the app-to-app authorization dialog. It turns the dialog's custom-scheme
 * links into listener calls and keeps the WebView on the dialog's host.
 */
package jp.quatenex.line.barato.activity.channel.app2app;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class App2AppWebViewClient extends WebViewClient
{

    public App2AppWebViewClient()
    {
        this(null);
    }

    public App2AppWebViewClient(AuthDialogListener authdialoglistener)
    {
        lastLoadTime = 0L;
        listener = authdialoglistener;
    }

    /**
     * With a listener, the allow, disallow and email-registration links are consumed and
     * dispatched. Any other URL loads in the WebView only if it is https on the same host as the
     * dialog URL. Everything else, including http and custom-scheme links when there is no
     * listener, is consumed and not loaded.
     */
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        if (listener != null)
        {
            if (url.startsWith("lineconnect://allow"))
            {
                listener.onAllow();
                return true;
            }
            if (url.startsWith("lineconnect://disallow"))
            {
                listener.onDisallow();
                return true;
            }
            if (url.startsWith("lineconnect://emailregistration"))
            {
                listener.onEmailRegistration();
                return true;
            }
        }
        Uri uri = Uri.parse(url);
        if ("https".equalsIgnoreCase(uri.getScheme()))
        {
            String allowHost = Uri.parse("https://channel.line.quatenex.jp/dialog/allow?").getHost();
            if (uri.getHost().equals(allowHost))
                return false;
        }
        return true;
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
    }

    public final void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
    }

    public final void onLoadResource(WebView webview, String s)
    {
        super.onLoadResource(webview, s);
    }

    public final void doUpdateVisitedHistory(WebView webview, String s, boolean flag)
    {
    }

    private final AuthDialogListener listener;
    private long lastLoadTime;
}
