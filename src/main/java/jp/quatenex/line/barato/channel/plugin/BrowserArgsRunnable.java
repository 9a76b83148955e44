/*
 * Wraps one call to ChannelBrowserActivity.setHeaderItems with the JSON array fixed at
 * construction. The host activity is reached through the parent plugin's cordova field, and the
 * cast requires that activity to be a ChannelBrowserActivity.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

import org.json.JSONArray;

final class BrowserArgsRunnable implements Runnable {
    final LineTitleBar parent;
    final JSONArray args;

    BrowserArgsRunnable(final LineTitleBar parent, final JSONArray args) {
        this.parent = parent;
        this.args = args;
    }

    public void run() {
        ((ChannelBrowserActivity) this.parent.cordova.getActivity()).setHeaderItems(args);
    }
}
