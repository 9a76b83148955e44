package jp.quatenex.line.barato.activity.chathistory;

/**
 * Receives the choices of the chat room's options menu and hands them to the screen's menu
 * handler; a choice made after the screen started finishing is dropped.
 */
final class OptionsMenuListener implements ChatMenuActionListener {
    final ChatHistoryActivity activity;

    OptionsMenuListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void resetBusy() {
        activity.menuHandler.resetBusy();
    }

    @Override
    public final void onMenuItemSelected(ChatOptionType item) {
        if (!activity.isFinishing()) {
            activity.menuHandler.onMenuItemSelected(item);
        }
    }

    @Override
    public final void onCloseMenu() {
        activity.menuHandler.onCloseMenu();
    }

    @Override
    public final void onCallRequested(boolean videoCall) {
        if (!activity.isFinishing()) {
            activity.menuHandler.onCallRequested(videoCall);
        }
    }
}
