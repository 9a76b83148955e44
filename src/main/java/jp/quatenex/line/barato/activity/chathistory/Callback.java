package jp.quatenex.line.barato.activity.chathistory;

/**
 * A tab's content in the sticker panel, told each time the panel shows it.
 */
public interface Callback
{
    public abstract void onShow();
}
