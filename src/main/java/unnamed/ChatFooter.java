package unnamed;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryContentsView;

/**
 * The end of the chat's message list: it follows the screen's life (resume, pause, destroy) and
 * redraws the list when the screen asks.
 */
public final class ChatFooter {

    private final ChatHistoryActivity activity;
    private final ChatHistoryContentsView contentsView;

    public ChatFooter(ChatHistoryActivity activity, ChatHistoryContentsView contentsView) {
        this.activity = activity;
        this.contentsView = contentsView;
    }

    public final void resume() {
        contentsView.resumeList();
    }

    public final void pause() {
        contentsView.hidePopup();
    }

    public final void destroy() {
        contentsView.recycleAdapter();
    }

    public final void refresh() {
        if (!activity.isFinishing()) {
            contentsView.refresh();
        }
    }
}
