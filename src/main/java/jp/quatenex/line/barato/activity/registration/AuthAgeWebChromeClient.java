/*
 * Mirrors a WebView's page-load progress into the age-authentication activity's progress bar,
 * passing the 0 to 100 value from onProgressChanged straight through.
 */
package jp.quatenex.line.barato.activity.registration;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AuthAgeWebChromeClient extends WebChromeClient
{

    AuthAgeWebChromeClient(AuthAgeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView webview, int i)
    {
        activity.progressBar.setProgress(i);
    }

    final AuthAgeActivity activity;
}
