/*
 * Runnable that opens the chat state for a request, binds it to the contents view, picks the
 * initial send button mode and checks a private chat's key. It then posts a ChatHistoryRefresher
 * carrying all of these results to the activity's UI handler. It waits up to about 100 ms for
 * window focus before touching views, and its only state is the holder and the request.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.model.ChatUtils;

import unnamed.AppRuntime;
import unnamed.Buddy;
import unnamed.ChatType;
import unnamed.BuddyStatus;
import unnamed.DestructionManager;
import unnamed.KeyCache;
import unnamed.SettingDao;
import unnamed.ServiceException;
import unnamed.StringUtils;
import org.apache.thrift.TException;

final class ChatHistoryLoadTask
    implements Runnable
{

    final ChatHistoryHolder owner;
    private final ChatHistoryRequest request;

    public ChatHistoryLoadTask(ChatHistoryHolder chathistoryholder, ChatHistoryRequest chathistoryrequest)
    {
        owner = chathistoryholder;
        request = chathistoryrequest;
    }

    @Override
    public final void run()
    {
        ApplicationHolder.getInstance().recordLaunch(request.chatId);
        ChatHistoryState newitem = ChatHistoryManager.openState(request);
        // Wait briefly for the activity window to gain focus.
        for (int i = 0; !owner.activity.windowFocused && i < 5; i++)
        {
            try
            {
                // Five tries of 20 ms cap the wait near 100 ms. An interrupt only cuts one sleep
                // short and the loop goes on.
                Thread.sleep(20L);
            }
            catch (InterruptedException interruptedexception) { }
        }
        // Assumes ChatHistoryManager.load never returns null.
        ChatType chatkind = newitem.getChatType();
        // The partner is passed only for single chats, and with no chat type the contents view is
        // not bound at all.
        if (chatkind != null)
        {
            Buddy chatinfo = null;
            if (chatkind == ChatType.SINGLE)
                chatinfo = newitem.partner;
            owner.activity.contentsView.setChatInfo(newitem.room, chatinfo, owner.activity.unreadCounter, owner.activity.bottomBar, owner.activity.uiHandler);
        }
        SendType sendmode;
        // With no chat type, plain message sending is used.
        if (chatkind == null)
        {
            sendmode = SendType.SEND_MESSAGE;
        } else
        {
            boolean singleChat;
            if (chatkind == ChatType.SINGLE)
                singleChat = true;
            else
                singleChat = false;
            // A saved preference, kept separately for single and group chats, comes first. It is
            // decoded by fromCode with VOIP_CALL as the default for single chats and VOICE_MESSAGE
            // for the rest.
            SettingDao settingDao = SettingDao.getInstance();
            String savedMode = settingDao.getSetting(singleChat ? PreferenceKey.CHATROOM_DEFAULT_SEND_SINGLE : PreferenceKey.CHATROOM_DEFAULT_SEND_GROUP);
            SendType defaultMode = singleChat ? SendType.VOIP_CALL : SendType.VOICE_MESSAGE;
            // Without a saved value, the server setting maps 0, 1 and 2 to message, voice message
            // and VoIP call, and anything else to message.
            if (StringUtils.isNotEmpty(savedMode))
                sendmode = SendType.fromCode(savedMode, defaultMode);
            else
                switch (AppRuntime.getInstance().config.serverSettings.sendButtonDefault)
                {
                case 0:
                    sendmode = SendType.SEND_MESSAGE;
                    break;

                case 1:
                    sendmode = SendType.VOICE_MESSAGE;
                    break;

                case 2:
                    sendmode = SendType.VOIP_CALL;
                    break;

                default:
                    sendmode = SendType.SEND_MESSAGE;
                    break;
                }
            // Non-single chats are forced to VOICE_MESSAGE when the input bar has no state or the
            // chosen option is not offered for this chat type. For example, a group with server
            // default 2 ends up with VOICE_MESSAGE if VoIP is not offered there.
            if (!singleChat && (owner.activity.chatInputView.inputBarState == null || !ChatInputSendController.isOptionAvailable(chatkind, sendmode)))
                sendmode = SendType.VOICE_MESSAGE;
        }
        // The key lookup runs before posting, so the refresher receives a finished result.
        LoadResult loadresult = resolveChatStatus();
        owner.activity.uiHandler.post(new ChatHistoryRefresher(owner, request, chatkind, loadresult, sendmode, newitem));
    }

    /**
     * Reports whether a key exists for a private chat's partner. KeyCache is queried only when
     * DestructionManager is ready and the partner has a status other than UNREGISTERED and is not
     * blocked. Every other case yields no key and no error.
     */
    private LoadResult resolveChatStatus()
    {
        LoadResult loadresult;
        if (ChatUtils.isPrivateChat(request.chatId) && DestructionManager.isReady())
        {
            Buddy chatinfo = ChatHistoryManager.getChatInfo();
            BuddyStatus chatstatus = null;
            if (chatinfo != null)
                chatstatus = chatinfo.getStatus();
            if (chatstatus != null && chatstatus != BuddyStatus.UNREGISTERED && !chatinfo.isBlocked())
            {
                try
                {
                    String mid = ChatUtils.toMid(request.chatId);
                    boolean hasKey = KeyCache.getInstance().getKey(mid, true) != null;
                    loadresult = new LoadResult(hasKey, null);
                }
                catch (Exception e)
                {
                    // KeyCache passes TException and ServiceException on without declaring them.
                    if (!(e instanceof TException) && !(e instanceof ServiceException))
                        throw e;
                    // Lookup failures are carried in the result with hasKey false instead of being
                    // thrown.
                    loadresult = new LoadResult(false, e);
                }
            } else
            {
                loadresult = new LoadResult(false, null);
            }
        } else
        {
            loadresult = new LoadResult(false, null);
        }
        return loadresult;
    }
}
