package jp.quatenex.line.barato.activity.grouphome;

/**
 * The content panel that the group home shows under its tabs. The screen reloads it on request,
 * opens its main menu from the retry button, and pauses it when the tab that is already shown is
 * clicked again.
 */
public interface ChatHistoryPanel {

    void refresh();

    void openMainMenu();

    void pause();
}
