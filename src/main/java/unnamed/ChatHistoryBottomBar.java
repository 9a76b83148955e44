package unnamed;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;

/**
 * The chat screen's image loader, handed to each page of the message list. The screen cancels its
 * loads when it pauses, and stops and releases it when it is destroyed.
 */
public final class ChatHistoryBottomBar extends ChatImageFactory {

    /** Set when the screen was paused with the loader. */
    public boolean paused;

    public ChatHistoryBottomBar(ChatHistoryActivity activity) {
        super(activity);
    }

    public final void pause() {
        clearAll();
    }

    public final void stop() {
        clearAll();
    }

    public final void release() {
        pauseLoading();
    }
}
