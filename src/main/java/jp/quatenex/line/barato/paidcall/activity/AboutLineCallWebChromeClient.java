/*
 * Feeds each page-load progress value a WebView reports straight into the about-screen activity's
 * progress bar, one call per change.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AboutLineCallWebChromeClient extends WebChromeClient {

    final AboutLineCallActivity activity;

    AboutLineCallWebChromeClient(AboutLineCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setProgress(progress);
    }

}
