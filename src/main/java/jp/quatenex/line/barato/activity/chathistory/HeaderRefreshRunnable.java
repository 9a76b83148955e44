package jp.quatenex.line.barato.activity.chathistory;

/**
 * Redraws the header for the open chat on the UI thread; with reloadMembers set, the member list
 * is read again too.
 */
final class HeaderRefreshRunnable implements Runnable {

    final ChatHistoryHeaderController controller;
    final boolean reloadMembers;

    HeaderRefreshRunnable(ChatHistoryHeaderController controller, boolean reloadMembers) {
        this.controller = controller;
        this.reloadMembers = reloadMembers;
    }

    @Override
    public final void run() {
        if (controller.activity.isFinishing()) {
            return;
        }
        controller.updateHeader(ChatHistoryManager.getState());
        if (reloadMembers) {
            controller.refreshMembers();
        }
    }
}
