/*
 * Cordova web view used by channel activities. It holds one client, created lazily by
 * makeWebViewClient or replaced through setWebViewClient, and stopLoading does nothing while that
 * client field is null. Size changes reach an optional SizeChangedListener after the base
 * handling. destroy stops loading and detaches views and clients before the base destroy.
 */
package jp.quatenex.line.barato.activity.channel.webcomponent;

import android.content.Context;
import android.os.Build;
import android.webkit.WebViewClient;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

public class ChannelWebView extends CordovaWebView {

    private ChannelWebViewClient webViewClient;

    public ChannelWebView(Context context) {
        super(context, null, android.R.attr.webViewStyle);
    }

    /**
     * Holds one listener at a time. Each set replaces it, and null turns reporting off.
     */
    private SizeChangedListener sizeListener;

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        if (sizeListener != null) {
            sizeListener.onSizeChanged(width, height);
        }
    }

    public void setOnSizeChangedListener(SizeChangedListener listener) {
        sizeListener = listener;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    // before Ice Cream Sandwich the plain client is used, later versions also intercept resource requests
    @Override
    public CordovaWebViewClient makeWebViewClient(CordovaInterface cordova) {
        // Returns the current client if one is set, so repeated calls hand out the same instance.
        if (webViewClient == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                webViewClient = new ChannelWebViewClient(cordova, this);
            } else {
                webViewClient = new InterceptingWebViewClient(cordova, this);
            }
        }
        return webViewClient;
    }

    @Override
    public void stopLoading() {
        // Only call stopLoading if a webViewClient has been setup.
        if (webViewClient != null) {
            super.stopLoading();
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // A client that is not a ChannelWebViewClient throws ClassCastException here, before the
        // base call. Null is accepted and clears the field.
        webViewClient = (ChannelWebViewClient) client;
        super.setWebViewClient(client);
    }

    @Override
    public void destroy() {

        // Runs while the client is still set, because after setWebViewClient(null) below
        // stopLoading would be skipped.
        stopLoading();

        setFocusable(true);
        removeAllViews();

        setWebViewClient(null);
        setWebChromeClient(null);

        clearView();

        super.destroy();
    }
}
