package unnamed;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.common.access.AppId;

/** Tells the app's own channels apart, and which channels this account holds a token for. */
public final class ChannelTokenProvider {

    private ChannelTokenProvider() {
    }

    /** True for the id of one of the app's own channels (home, timeline, note, album). */
    public static boolean contains(String id) {
        return id != null && ChannelCache.isKnownChannelToken(id);
    }

    /**
     * The account's token for the home channel, which requests to the home's object storage carry;
     * it is issued by the server when none is kept (so not on the main thread). Null without one.
     */
    public static String getChannelToken() {
        return ChannelCache.getInstance().fetchChannelToken(AppId.HOME.getIdForBuildType(AppConfig.buildType));
    }

    /** True when the account approved the channel, so a token can be had for it. */
    public static boolean hasToken(String channelId) {
        return channelId != null && ChannelCache.getInstance().getChannelIds().contains(channelId);
    }
}
