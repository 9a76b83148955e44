/*
 * Chrome client for channel pages. It forwards load progress to the activity, drops JavaScript
 * alerts once the activity is finishing, and rewrites yen-sign escape sequences in prompt messages
 * before Cordova's own prompt handling sees them.
 */
package jp.quatenex.line.barato.activity.channel.webcomponent;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

import org.apache.cordova.CordovaChromeClient;

import unnamed.StringUtils;

public final class ChannelChromeClient extends CordovaChromeClient {

    ChannelBrowserActivity activity;

    public ChannelChromeClient(ChannelBrowserActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(final WebView view, final int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.onProgress(newProgress);
    }

    @Override
    public final boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        // Returning true tells the WebView the alert was handled, so no dialog is shown on a
        // finishing activity.
        if (activity.isFinishing()) {
            return true;
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        // yen-sign escapes in the message are turned back into newlines and slashes
        if (StringUtils.isNotEmpty(message)) {
            if (message.contains("\u00a5")) {
                message = message.replaceAll("\u00a5n", "\n").replaceAll("\u00a5/", "/");
            }

        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
