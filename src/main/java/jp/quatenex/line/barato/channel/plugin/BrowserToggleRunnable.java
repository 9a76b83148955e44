/*
 * Shows or hides the host ChannelBrowserActivity's header when run, choosing by the boolean fixed
 * at construction, so one class covers both directions.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

final class BrowserToggleRunnable implements Runnable {
    final LineTitleBar parent;
    /**
     * Captured from the visibility argument: true leads to showHeader and false to hideHeader.
     */
    final boolean flag;

    BrowserToggleRunnable(final LineTitleBar parent, final boolean visibility) {
        this.parent = parent;
        this.flag = visibility;
    }

    public void run() {
        if (this.flag) {
            ((ChannelBrowserActivity) this.parent.cordova.getActivity())
                    .showHeader();
        } else {
            ((ChannelBrowserActivity) this.parent.cordova.getActivity())
                    .hideHeader();
        }
    }
}
