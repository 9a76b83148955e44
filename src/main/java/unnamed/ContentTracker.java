package unnamed;

/**
 * Reports the posts that the user's home makes by itself (such as a new cover photo's post): the
 * configuration load that was in use and the post, once for each post.
 */
public final class ContentTracker {

    private static String lastPostId;

    private ContentTracker() {
    }

    public static synchronized void track(String configLoad, String postId) {
        if (postId == null || postId.equals(lastPostId)) {
            return;
        }
        lastPostId = postId;
        LogHolder.logger.info("home post " + postId + " (configuration " + configLoad + ")");
        AnalyticsTracker.getInstance().trackEvent("myhome_cover_post");
    }
}
