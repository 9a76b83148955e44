package jp.quatenex.line.barato.activity.chathistory;

/**
 * The chat screen that is open now, and whether its input holds text that is not sent yet.
 */
final class ChatSession {

    private static final ChatSession instance = new ChatSession();

    private ChatHistoryActivity activity;
    private boolean draft;

    static ChatSession getInstance() {
        return instance;
    }

    synchronized void attach(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    synchronized void detach() {
        this.activity = null;
        this.draft = false;
    }

    synchronized void markDraft() {
        this.draft = true;
    }

    synchronized void clearDraft() {
        this.draft = false;
    }
}
