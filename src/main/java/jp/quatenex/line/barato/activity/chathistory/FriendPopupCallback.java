/*
 * Handles results from the profile dialog opened over a chat. A user action logs an analytics
 * event chosen by the current chat's type, may reload the chat when the state asks for a notice,
 * and then closes the dialog. Group, member and mid-change actions only reload the chat, and only
 * when the mid is the open chat.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;
import unnamed.AnalyticsTracker;
import unnamed.ChatType;
import unnamed.TrackingEvent;

final class FriendPopupCallback extends ProfileDialogCallback
{
    final ChatHistoryActivity activity;

    FriendPopupCallback(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
    }

    @Override
    protected final void onUserAction(ProfileDialog profiledialog, String mid)
    {
        // With no state or a null mid, tracking is skipped, but the reload check and dismissal
        // below still run.
        ChatHistoryState chathistorystate = ChatHistoryManager.getState();
        if (chathistorystate != null && mid != null)
        {
            ChatType chattype = chathistorystate.getChatType();
            if (chattype != null)
            {
                // GROUP only tracks. ROOM and SINGLE first reload when the state's notice check
                // for that type is true. Other types do nothing here.
                switch (chattype)
                {
                case GROUP:
                    AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_ADD_FRIENDPOPUP_GROUPROOM, null);
                    break;

                case ROOM:
                    if (chathistorystate.shouldShowNoticeForRoom())
                    {
                        activity.getChatHistoryPresenter().loadSelectedChat();
                    }
                    AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_ADD_FRIENDPOPUP_1NROOM, null);
                    break;

                case SINGLE:
                    if (chathistorystate.shouldShowNoticeForSingle())
                    {
                        activity.getChatHistoryPresenter().loadSelectedChat();
                    }
                    AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_ADD_FRIENDPOPUP_CHATROOM, null);
                    break;

                default:
                    break;
                }
            }
        }
        // This can reload a second time after a ROOM or SINGLE notice reload, when the mid is also
        // the open chat.
        if (ChatHistoryManager.isCurrentChat(mid))
        {
            activity.getChatHistoryPresenter().loadSelectedChat();
        }
        // Dismissal comes after any reload, whatever the chat type.
        activity.dismissProfileDialog();
    }

    @Override
    protected final void onGroupAction(ProfileDialog profiledialog, String mid)
    {
        if (ChatHistoryManager.isCurrentChat(mid))
        {
            activity.getChatHistoryPresenter().loadSelectedChat();
        }
    }

    @Override
    protected final void onMemberAction(ProfileDialog profiledialog, String mid)
    {
        if (ChatHistoryManager.isCurrentChat(mid))
        {
            activity.getChatHistoryPresenter().loadSelectedChat();
        }
    }

    @Override
    protected final void onMidChanged(String mid)
    {
        if (ChatHistoryManager.isCurrentChat(mid))
        {
            activity.getChatHistoryPresenter().loadSelectedChat();
        }
    }
}
