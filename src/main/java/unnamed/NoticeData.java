package unnamed;

/**
 * What the notice service answers: the newest app version it knows, and the announcements with
 * how many the user has not read. Either part may be absent.
 */
public final class NoticeData {

    /** The newest released version of the app. */
    public static final class LatestVersion {
        public String version;
    }

    /** The announcement board's state for this user. */
    public static final class Announce {
        public int unreadCount;

        public final int getUnreadCount() {
            return unreadCount;
        }
    }

    public LatestVersion latestVersion;
    public Announce announce;
}
