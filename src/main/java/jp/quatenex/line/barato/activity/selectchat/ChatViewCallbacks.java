/*
 * Keeps the empty-list view out of the way while a search runs: the empty view is hidden when
 * search starts and shown again when it ends.
 */
package jp.quatenex.line.barato.activity.selectchat;

final class ChatViewCallbacks
    implements SearchStateListener
{
    final SelectChatInnerActivity activity;

    ChatViewCallbacks(SelectChatInnerActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void onSearchStarted()
    {
        activity.hideEmptyView();
    }

    @Override
    public final void onSearchEnded()
    {
        activity.showEmptyView();
    }
}
