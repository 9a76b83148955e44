package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

import org.json.JSONObject;

/**
 * Shows a page's title bar in the host ChannelBrowserActivity, on the UI thread.
 */
final class UpdateTitleBarRunnable implements Runnable {
    final LineTitleBar parent;
    final JSONObject bar;

    UpdateTitleBarRunnable(final LineTitleBar parent, final JSONObject bar) {
        this.parent = parent;
        this.bar = bar;
    }

    public void run() {
        ((ChannelBrowserActivity) this.parent.cordova.getActivity()).updateHeader(bar);
    }
}
