package jp.quatenex.line.barato.channel.plugin;

import android.content.Context;
import android.webkit.WebStorage;

import unnamed.ChannelCache;

/**
 * Removes what the channel pages stored: their web storage and the cached channel tokens.
 */
public final class ChannelPluginHelper {

    private ChannelPluginHelper() {
    }

    public static void clearData(final Context context) {
        WebStorage.getInstance().deleteAllData();
        ChannelCache.getInstance().reset();
    }
}
