/*
 * Forwards every batch of observed operations to the controller's refreshOnMain without reading
 * the batch, so each notification becomes a single list refresh.
 */
package jp.quatenex.line.barato.activity.chatlist;

import java.util.List;

import unnamed.ObserverAdapter;
import unnamed.OperationType;

final class ChatListEventObserver extends ObserverAdapter
{
    final ChatListController controller;

    ChatListEventObserver(ChatListController controller, OperationType... types)
    {
        super(types);
        this.controller = controller;
    }

    public final void onChanged(List operations)
    {
        this.controller.refreshOnMain();
    }
}
