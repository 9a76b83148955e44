/*
 * Web client for the notice board. Page start and finish are reported to static NoticeBoard
 * methods, load errors go to the delegator's board, and link clicks are either opened outside the
 * app or handed to the board.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NoticeBoardWebViewClient extends WebViewClient {

    final NoticeBoardDelegator delegator;

    NoticeBoardWebViewClient(NoticeBoardDelegator delegator) {
        this.delegator = delegator;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        NoticeBoard.onPageFinished(url);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        NoticeBoard.onPageStarted(url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.delegator.board.showError(errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            Uri uri = Uri.parse(url);
            // Only plain http links open in an external viewer through an ACTION_VIEW intent, and
            // returning true stops the WebView from loading them. An https link or a custom scheme
            // goes to the board instead.
            if ("http".equalsIgnoreCase(uri.getScheme())) {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return true;
            }
        }

        super.shouldOverrideUrlLoading(view, url);
        // The board's answer decides whether the WebView loads the URL itself; the superclass
        // result is ignored.
        return this.delegator.board.handleUrl(view, url);
    }
}
