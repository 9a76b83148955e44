/*
 * Carries a parsed bar definition from the web view client to the UI thread. run passes it to the
 * hosting activity's updateHeader, so that activity must be a ChannelBrowserActivity or the cast
 * fails.
 */
package jp.quatenex.line.barato.activity.channel.webcomponent;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

import org.json.JSONObject;

final class BarUpdateTask implements Runnable {
    final ChannelWebViewClient outerClient;
    final JSONObject bar;

    BarUpdateTask(ChannelWebViewClient channelWebViewClient, JSONObject bar) {
        outerClient = channelWebViewClient;
        this.bar = bar;
    }

    @Override
    public final void run() {
        ((ChannelBrowserActivity) outerClient.activity).updateHeader(bar);
    }
}
