package jp.quatenex.line.barato.activity.chathistory;

/**
 * Contract for a chat screen panel that can be shown, hidden and queried for its state.
 */
public interface ChatPanel 
{
    boolean isActive();
    void show();
    boolean isShowing();
    void hide();
}
