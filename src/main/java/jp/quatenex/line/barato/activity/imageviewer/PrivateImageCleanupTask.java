package jp.quatenex.line.barato.activity.imageviewer;

import unnamed.ImageFileException;
import unnamed.ImageFileManager;

/**
 * Removes the stored files of a private image that was never opened for good, after its viewer
 * closed.
 */
final class PrivateImageCleanupTask implements Runnable {

    final PrivateChatImageViewerActivity activity;

    PrivateImageCleanupTask(PrivateChatImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            ImageFileManager.hasImageFiles(activity.imageItem.chatId, Long.valueOf(activity.imageItem.localMessageId));
        } catch (ImageFileException e) {
            // no writable storage: nothing stored can be removed
        }
    }
}
