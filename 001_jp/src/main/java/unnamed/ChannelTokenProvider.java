package unnamed;

/** Tells the app's own channels apart, and which channels this account holds a token for. */
public final class ChannelTokenProvider {

    private ChannelTokenProvider() {
    }

    /** True for the id of one of the app's own channels (home, timeline, note, album). */
    public static boolean contains(String id) {
        return id != null && ChannelCache.isKnownChannelToken(id);
    }

    /** True when the account approved the channel, so a token can be had for it. */
    public static boolean hasToken(String channelId) {
        return channelId != null && ChannelCache.getInstance().getChannelIds().contains(channelId);
    }
}
