package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

/**
 * Shows the title bar of the host ChannelBrowserActivity.
 */
final class ShowTitleBarRunnable implements Runnable {
    final LineTitleBar parent;

    ShowTitleBarRunnable(final LineTitleBar parent) {
        this.parent = parent;
    }

    public void run() {
        ((ChannelBrowserActivity) this.parent.cordova.getActivity()).showHeader();
    }
}
