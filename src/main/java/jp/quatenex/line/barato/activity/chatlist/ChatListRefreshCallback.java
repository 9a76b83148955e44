/*
 * Callback the controller invokes on the main thread to refresh the list.
 */
package jp.quatenex.line.barato.activity.chatlist;

public abstract interface ChatListRefreshCallback
{
    public abstract void onRefresh();
}
