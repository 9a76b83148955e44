/*
 * Single callback the row holder uses for numbered updates: 0 visibility, 1 style, 2 theme, 3
 * release.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

public interface ChatHistoryUpdateListener
{
    public abstract void onViewUpdate(int type, Object value);
}
