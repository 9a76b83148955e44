/*
 * Calls refreshContent on the host ChannelBrowserActivity when run, reaching it through the parent
 * plugin's cordova field; the cast requires that activity type.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

final class BrowserRefreshRunnable implements Runnable {
    final LineTitleBar parent;

    BrowserRefreshRunnable(final LineTitleBar parent) {
        this.parent = parent;
    }

    public void run() {
        ((ChannelBrowserActivity) this.parent.cordova.getActivity()).refreshContent();
    }
}
