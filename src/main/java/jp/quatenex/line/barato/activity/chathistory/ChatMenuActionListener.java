package jp.quatenex.line.barato.activity.chathistory;

/**
 * What the chat screen's menus report: an item chosen, the menu closed, a call asked for.
 */
public interface ChatMenuActionListener {
    void resetBusy();

    void onMenuItemSelected(ChatOptionType item);

    void onCloseMenu();

    void onCallRequested(boolean videoCall);
}
