package unnamed;

/**
 * Logs plays of videos in rich messages, with the message they came from.
 */
public final class VideoAnalytics {

    private VideoAnalytics() {
    }

    /**
     * One "video play" event: the mode is the action, the sender and server message id the label.
     */
    public static void logPlay(String videoUrl, String fromMid, String serverMessageId, VideoDisplayMode mode) {
        if (videoUrl == null || mode == null) {
            return;
        }
        AnalyticsTracker.getInstance().trackEvent("rich_message_video", "play_" + mode.name().toLowerCase(),
                fromMid + "/" + serverMessageId, null);
    }
}
