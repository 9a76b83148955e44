package jp.quatenex.line.barato.activity.chathistory;

/**
 * Applies a chat update to the header on the UI thread.
 */
final class ChatUpdateRunnable implements Runnable {

    final ChatHistoryHeaderController controller;
    final ChatUpdateEvent event;

    ChatUpdateRunnable(ChatHistoryHeaderController controller, ChatUpdateEvent event) {
        this.controller = controller;
        this.event = event;
    }

    @Override
    public final void run() {
        if (!controller.activity.isFinishing()) {
            controller.updateHeader(event.state);
        }
    }
}
