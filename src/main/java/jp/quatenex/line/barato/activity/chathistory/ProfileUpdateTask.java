/*
 * Applies one member's profile change on the main handler and does nothing once the activity is
 * finishing. Rows for the id are refreshed first in all cases. In a SINGLE chat where the id is
 * the partner, the partner is reloaded from ChatCache and the contents, presenter and footer are
 * refreshed. In a GROUP or ROOM chat, the contents are refreshed when the id is a member. With no
 * state or chat type, or any other type, only that first row refresh runs.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ChatCache;
import unnamed.ChatType;

final class ProfileUpdateTask
    implements Runnable
{

    final String mid;
    final ChatEventListener parent;

    ProfileUpdateTask(ChatEventListener parent, String mid)
    {
        this.parent = parent;
        this.mid = mid;
    }

    @Override
    public final void run()
    {
        if (parent.activity.isFinishing())
        {
            return;
        }
        parent.activity.contentsView.updateRowsByChatId(mid);
        ChatHistoryState state = ChatHistoryManager.getState();
        if (state != null)
        {
            ChatType chatType = state.getChatType();
            if (chatType != null)
            {
                switch (chatType)
                {
                case SINGLE:
                    if (state.isPartner(mid))
                    {
                        // The partner is replaced before updateFromState, so the views are rebuilt
                        // from the newly cached record.
                        state.partner = ChatCache.getInstance().getCachedChat(mid);
                        parent.activity.contentsView.updateFromState(state);
                        parent.activity.contentsView.updateRowsByChatId(mid);
                        parent.activity.getChatHistoryPresenter().loadSelectedChat();
                        parent.activity.getChatHistoryPresenter().onChatUpdate(state);
                        parent.activity.refreshFooter();
                    }
                    break;
                case GROUP:
                case ROOM:
                    if (state.hasMember(mid))
                    {
                        parent.activity.contentsView.updateFromState(state);
                        parent.activity.contentsView.updateRowsByChatId(mid);
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }
}
