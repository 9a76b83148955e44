package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import unnamed.AnalyticsTracker;

/**
 * Sends one playback log of an official account's media: the item, its action and source, and
 * how far it was played (the furthest position, in milliseconds).
 */
final class ActivityHandler implements Runnable {

    final OfficialAccountMediaLogger logger;

    ActivityHandler(OfficialAccountMediaLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void run() {
        OfficialAccountMediaLogger.LogInfo info = logger.logInfo;
        String category = info.getSource() != null ? info.getSource() : "oa_media_" + info.getMediaType();
        AnalyticsTracker.getInstance().trackEvent(category, info.getAction(), info.getObjectId(),
                Long.valueOf(logger.maxPosition));
    }
}
