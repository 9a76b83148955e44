/*
 * Routes URLs loaded in a channel page. Header-bar update URLs are parsed here, saved on the
 * activity and applied on the UI thread through BarUpdateTask. URLs the activity does not
 * whitelist go to the in-app scheme handler or to an external intent, and all others fall through
 * to Cordova. Page start and finish are reported to BaseChannelActivity, which records the
 * finished URL.
 */
package jp.quatenex.line.barato.activity.channel.webcomponent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.net.URLDecoder;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;
import jp.quatenex.line.barato.activity.schemeservice.LineSchemeServiceActivity;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public class ChannelWebViewClient extends CordovaWebViewClient {

    /**
     * Taken from the Cordova interface, so the host must be a BaseChannelActivity. The bar-update
     * path further casts it to ChannelBrowserActivity.
     */
    final BaseChannelActivity activity;
    private long lastUpdateTime = 0;

    public ChannelWebViewClient(CordovaInterface cordova, CordovaWebView view) {
        super(cordova, view);
        activity = (BaseChannelActivity) cordova.getActivity();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        if (url.startsWith("chtb://update?bar=")) {
            // the bar definition follows the 18-character prefix as URL-encoded JSON
            try {
                String data = URLDecoder.decode(url.substring(18));
                JSONObject json = new JSONObject(data);
                ((ChannelBrowserActivity) activity).saveHeaderType(json);
                activity.runOnUiThread(new BarUpdateTask(this, json));
            } catch (JSONException e) {
            } catch (IllegalArgumentException e) {
            }
            // Marked handled even when decoding or parsing failed, so a bar-update URL never
            // reaches Cordova's own handling.
            handled = true;
        } else if (!activity.isUrlWhiteListed(url)) {
            try {
                // An empty URL launches nothing but is still reported as handled.
                if (StringUtils.isNotEmpty(url)) {
                    // LINE scheme URLs go to the in-app scheme handler
                    if (url.startsWith("line://") || url.startsWith("lineb://")) {
                        activity.startActivity(LineSchemeServiceActivity.createIntent(activity, url));
                    } else {
                        // Intent URIs are parsed, the BROWSABLE category is added and the explicit
                        // component is cleared, so the intent resolves by its action, data and
                        // categories.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        // setSelector exists only from API 15, hence the version check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        activity.startActivity(intent);
                    }
                }
            } catch (ActivityNotFoundException e) {
            } catch (URISyntaxException e) {
            }
            // A missing handler or a malformed URI is ignored silently, and the URL is still
            // reported as handled.
            handled = true;
        }
        return (handled) ? true : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.onPageLoadStarted();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        activity.onPageUrlUpdated(webView, url);
    }
}
