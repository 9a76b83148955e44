package unnamed;

import jp.quatenex.line.barato.util.FeatureSettings;

/**
 * Whether the chat list searches the messages of the chats too, and whether such a search is
 * still on its way.
 */
public final class FriendsSettings {

    private static final FriendsSettings instance = new FriendsSettings();

    private FriendsSettings() {
    }

    public static FriendsSettings getInstance() {
        return instance;
    }

    public final boolean isEnabled() {
        return FeatureSettings.isMessageSearchSupported() && MessageSearchManager.getInstance().isEnabled();
    }

    /** A message search has not delivered its result yet. */
    public final boolean hasUpdate() {
        return !MessageSearchManager.getInstance().isFinished();
    }
}
