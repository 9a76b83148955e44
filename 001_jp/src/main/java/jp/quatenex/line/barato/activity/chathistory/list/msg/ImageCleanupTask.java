package jp.quatenex.line.barato.activity.chathistory.list.msg;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.ChatHistoryParameters;

/**
 * After the server answered that a message image is gone, deletes the copy cached under the
 * image's old key, so it is not shown again.
 */
final class ImageCleanupTask implements Runnable {
    final MsgImageListener listener;
    final String imageKey;
    final ChatHistoryParameters content;

    ImageCleanupTask(MsgImageListener listener, String imageKey, ChatHistoryParameters content) {
        this.listener = listener;
        this.imageKey = imageKey;
        this.content = content;
    }

    @Override
    public final void run() {
        if (imageKey == null) {
            return;
        }
        File cached = new File(ApplicationHolder.getApplication().getCacheDir(), imageKey);
        if (cached.isFile()) {
            cached.delete();
        }
    }
}
