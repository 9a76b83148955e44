package jp.quatenex.line.barato.obs.service;

import jp.quatenex.line.barato.model.ChatMessage;

/**
 * Starts fetching the preview of a received image message in the background, so the chat shows
 * it without waiting once it is opened.
 */
public final class ObsPreloader {

    private ObsPreloader() {
    }

    public static void preload(ChatMessage message) {
        if (message == null || !message.hasImage() || message.getServerId() == null) {
            return;
        }
        ObsDownloadManager.getInstance().preload(OBSDownloadRequest.createMessageImage(message.getServerId(), true));
    }
}
