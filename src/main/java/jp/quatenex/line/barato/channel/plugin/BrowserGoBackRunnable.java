/*
 * Calls hideHeader on the host ChannelBrowserActivity when run, reaching it through the parent
 * plugin's cordova field; the cast requires that activity type.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

final class BrowserGoBackRunnable implements Runnable {
    final LineTitleBar parent;

    BrowserGoBackRunnable(final LineTitleBar parent) {
        this.parent = parent;
    }

    public void run() {
        ((ChannelBrowserActivity) this.parent.cordova.getActivity()).hideHeader();
    }
}
