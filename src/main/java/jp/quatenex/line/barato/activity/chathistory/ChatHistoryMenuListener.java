/*
 * Routes chat room menu choices, and options from the ChatOptionListener menu, to their actions.
 * Most cases first record analytics with trackMenuClick and ChatRoomLogger, then start a screen,
 * show a confirm dialog, or send a request with a callback. Dialog listeners and callbacks receive
 * this object, which gives them access to its package-private activity, busy flag and
 * setNotification. The current chat comes from static ChatHistoryManager state read at selection
 * time. The busy flag lets only one block or unblock request run at a time: it is set when a
 * request is sent and cleared by resetBusy or by an incoming block or unblock operation.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.util.List;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.group.GroupInviteMemberActivity;
import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;
import jp.quatenex.line.barato.activity.setting.SettingsGroupHomeActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.freecall.FreeCallActivity;
import jp.quatenex.line.barato.activity.schemeservice.SchemeRouter;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.myhome.android.model.GroupSourceType;
import unnamed.EventBuilder;
import unnamed.EventReporter;
import unnamed.AccountManager;
import unnamed.GroupHomeNavigator;
import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsEvent;
import unnamed.EventParam;
import unnamed.ApiClient;
import unnamed.RequestSequence;
import unnamed.ChatRoomSettings2;
import unnamed.Buddy;
import unnamed.ChatType;
import unnamed.ChatAction;
import unnamed.ChatRoomLogger;
import unnamed.BuddyDetailDto;
import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.ChatBo;
import unnamed.ContactBlocker;
import unnamed.ContactSetting;
import unnamed.ContactSettingRequest;
import unnamed.KeyCache;
import unnamed.TrackingEvent;
import unnamed.NotificationSettings;
import unnamed.OperationType;
import unnamed.ReceiveOperation;
import unnamed.StringUtils;
import unnamed.VoipInfo;



public final class ChatHistoryMenuListener implements ChatMenuActionListener, ChatOptionListener
{
    /**
     * True from a block or unblock request until it is reset. While it is true, further BLOCK and
     * UNBLOCK choices are still logged but send nothing.
     */
    boolean busy;

    final ChatHistoryActivity activity;

    public ChatHistoryMenuListener(ChatHistoryActivity activity)
    {
        this.activity = activity;
        this.busy = false;
    }

    /**
     * reset busy
     */
    @Override
    public final void resetBusy()
    {
        this.busy = false;
    }

    public final void onContactBlockChanged(ReceiveOperation receiveOp)
    {
        // Only BLOCK_CONTACT and UNBLOCK_CONTACT operations clear the flag; every other operation
        // type leaves it as it is.
        if ((receiveOp.getOpType() == OperationType.BLOCK_CONTACT) ||
                (receiveOp.getOpType() == OperationType.UNBLOCK_CONTACT)) {
            this.busy = false;
        }
    }

    /**
     * handle an item selected in the chat room menu
     * @param menuItem menu item selected
     * @see ChatOptionType
     */
    @Override
    public final void onMenuItemSelected(final ChatOptionType menuItem)
    {
        // A null item or a missing chat state returns before onBack and before any logging.
        if (menuItem == null) {
            return;
        }

        ChatHistoryState chatHistoryListener = ChatHistoryManager.getState();
        if (chatHistoryListener == null) {
            return;
        }
        // Runs before the switch, so even items that end up doing nothing, such as LINE_CALL
        // without a number, still trigger the presenter's onBack.
        activity.getChatHistoryPresenter().onBack();

        switch (menuItem) {

        case INVITE:
            trackMenuClick(ChatAction.INVITE);
            ChatRoomLogger.log(TrackingEvent.CHATROOM_V_INVITE);
            ChatHistoryResultHandler.startChooseMember(activity, chatHistoryListener);
            break;

        case BLOCK:
            trackMenuClick(ChatAction.BLOCK);
            ChatRoomLogger.logByChatType(TrackingEvent.CHATROOM_V_BLOCK_ON, null, null);
            // BLOCK and UNBLOCK both go to openChatTarget, which chooses between block and unblock
            // from the partner's current status, not from the menu item.
            openChatTarget(chatHistoryListener);
            break;

        case UNBLOCK:
            trackMenuClick(ChatAction.UNBLOCK);
            ChatRoomLogger.logByChatType(TrackingEvent.CHATROOM_V_BLOCK_OFF, null, null);
            openChatTarget(chatHistoryListener);
            break;

        case LINE_CALL:
            BuddyDetailDto crs = ChatHistoryManager.getRoomInfo();
            // Skips trackMenuClick. The confirm dialog appears only when room info exists and has
            // a number to dial, and the listener receives both the info and the state.
            if ( (crs != null) && (StringUtils.isNotEmpty(crs.phoneNumberToDial)) ) {
                DialogUtil.showTwoButtonDialog(activity,
                               activity.getString(R.string.chatview_linecall_dialog_title),
                               activity.getString(R.string.continue_action),
                               new LineCallConfirmListener(this, crs, chatHistoryListener));
            }
            break;

        case ALBUM:
            trackMenuClick(ChatAction.ALBUM);            
            ChatRoomLogger.logByChatType(TrackingEvent.CHATROOM_V_ALBUMS, null,
                    TrackingEvent.CHATROOM_V_ALBUMS);

            if (activity.getChatHistoryPresenter() != null) {
                activity.getChatHistoryPresenter().onMediaTypeChanged(MediaType.ALBUM);
            }

            // The album opens only when the room ID and chat type are known. isGroupChat is true
            // only for GROUP, so ROOM and SINGLE pass false.
            if (chatHistoryListener.getRoomId() != null) {
                ChatType chatKind = chatHistoryListener.getChatType();
                if (chatKind != null) {
                    boolean isGroupChat = (chatKind == ChatType.GROUP) ? true : false;
                    GroupHomeNavigator.openGroupHomeAlbum(
                            activity,
                            chatHistoryListener.getRoomId(),
                            isGroupChat,
                            GroupSourceType.TALKROOM);
                }
            }
            break;

        case CHAT_PHOTOS:
            trackMenuClick(ChatAction.PHOTO);
            ChatRoomLogger.log(TrackingEvent.CHATROOM_V_PHOTOS);

            String chatId = ChatHistoryManager.getChatId();
            // The photo screen opens only when the manager has a chat ID. The presenter's chat ID
            // is passed as a separate argument.
            if (chatId != null) {
                activity.openPhoto(
                        false,
                        chatId,
                        null,
                        -1L,
                        null,
                        activity.getChatHistoryPresenter().getChatId(),
                        true,
                        null);
            }
            break;

        case RECOMMEND:
            trackMenuClick(ChatAction.RECOMMEND);            
            // getChatInfo must not be null here, because its profile ID is read without a check.
            Buddy chatInfo = ChatHistoryManager.getChatInfo();
            ChatRoomLogger.logByChatType(TrackingEvent.CHATROOM_VOA_RECOMMEND, null, null);

            activity.startActivity(
                    SelectChatInnerActivity.createProfileIntent(activity, chatInfo.getProfileId()));

            break;

        case CHAT_SETTING:
            trackMenuClick(ChatAction.SETTING);
            ChatRoomLogger.log(TrackingEvent.CHATROOM_V_SETTINGS);

            ChatRoomSettings2 chat = ChatHistoryManager.getRoom();
            String chatMid = ChatHistoryManager.getChatId();
            ChatType chatKind = ChatHistoryManager.getChatType();

            // If the room, chat ID or chat type is missing, the settings screen is not opened.
            // This also keeps the switch below from seeing a null type.
            if ((chat == null) || (chatMid == null) || (chatKind == null)) {
                break;
            }

            String fcUseStatus = activity.getChatHistoryPresenter().getChatId();

            boolean showNotifyToggle = false;
            boolean showCallButton = false;

            // SINGLE shows the notify toggle only for a normally registered partner, and the call
            // button only if that partner is not a buddy. GROUP needs a loaded group, ROOM needs a
            // non-empty member list, and any other type always shows the toggle. For example, a
            // registered buddy gives toggle true and call false. The mute state is read when the
            // screen opens, and request code 7 tags the result.
            switch (chatKind) {
            case SINGLE:

                Buddy info = ChatHistoryManager.getChatInfo();
                if ((info != null) &&  info.isNormalRegistered()) {
                    if (!info.isBuddy()) {
                        showCallButton = true;
                   }

                    showNotifyToggle = true;
                }

                break;

            case GROUP:

                if (ChatHistoryManager.getGroup() != null) {
                    showNotifyToggle = true;
                }

                break;

            case ROOM:
                List contactList = ChatBo.getMembers(chatMid);
                if ((contactList == null) || (contactList.size() == 0)) {
                    showNotifyToggle = false;
                } else {
                    showNotifyToggle = true;
                }

                break;

            default:
                showNotifyToggle = true;
                break;
            }

            //go to ChatSettingsActivity
            activity.startActivityForResult(
                    ChatSettingsActivity.createIntent(
                          activity,
                          chat.getTitle(),
                          chat.getSenderId(),
                          fcUseStatus,
                          NotificationSettings.getInstance().isMuted(chatMid),
                          showNotifyToggle,
                          showCallButton),
                    7);

            break;

        case CHAT_EDIT:
            trackMenuClick(ChatAction.EDIT_HISTORY);
            ChatRoomLogger.log(TrackingEvent.CHATROOM_V_EDITMESSAGES);

            activity.rowEventHandler.enterSelectionMode(false, null, -1L, 0, null);

            break;

        case VOIP:
            // Starts a voice call (video false) with no menu-click tracking; startFreeCall allows
            // only single chats.
            startFreeCall(false);
            break;

        case NOTI_OFF:
            trackMenuClick(ChatAction.NOTIFICATION_OFF);
            ChatRoomLogger.log(TrackingEvent.CHATROOM_V_NOTIFICATION_OFF);
            // A blocked chat needs confirmation before notifications are turned off; otherwise
            // they are turned off at once with setNotification(true).
            if( ChatHistoryManager.isChatBlocked() )
            {
                DialogUtil.createConfirmDialogFromRes(activity, 2131166591,
                        new NotificationOffConfirmListener(this));
            }
            else
                setNotification(true);
            break;

        case NOTI_ON:
            trackMenuClick(ChatAction.NOTIFICATION_ON);
            ChatRoomLogger.log(TrackingEvent.CHATROOM_V_NOTIFICATION_ON);
            // Mirrors NOTI_OFF: setNotification(false) turns notifications back on, after
            // confirmation when the chat is blocked.
            if( ChatHistoryManager.isChatBlocked() )
            {
                DialogUtil.createConfirmDialogFromRes(activity, 2131166592,
                        new NotificationOnConfirmListener(this));
            }
            else
                setNotification(false);
            break;

            // group menu
        case GROUP_INVITE:
            ChatRoomLogger.log(TrackingEvent.CHATROOM_V_INVITE);
            // Invites only when the state has a group; the intent carries that group's buddy ID.
            if ((chatHistoryListener != null) && (chatHistoryListener.group != null)) {
                activity.startActivity(GroupInviteMemberActivity.newIntent(activity, chatHistoryListener.group.getBuddyId()));
            }
            break;

        case GROUP_EDIT:
            trackMenuClick(ChatAction.EDIT_GROUP);
            ChatRoomLogger.logByChatType(null, null,
                    TrackingEvent.CHATROOM_VGROUP_EDIT);
            activity.startActivity(SettingsGroupHomeActivity.createIntent(activity, chatHistoryListener.getRoomId(), true));
            break;

        case GROUP_LEAVE:
            ChatRoomLogger.logByChatType(null, null,
                    TrackingEvent.CHATROOM_VGROUP_LEAVE);

            DialogUtil.showOkCancelDialog(activity, null,
                    activity.getString(R.string.msg_confirm_delete_group_leave),
                    new LeaveGroupConfirmListener(this));
            break;

        case GROUP_BOARD:
            // The group board choice hands off to the attachment handler's timeline posting.
            activity.attachmentHandler.postToTimeline();
            break;

        case PRIVATE_CHAT:
            // Reads the state again instead of using the local variable. The progress shown here
            // is hidden in ChatHistoryOpenCallback.onComplete when the key load finishes.
            if ((ChatHistoryManager.getState().partner != null)) {
                final String mid = ChatHistoryManager.getState().partner.getProfileId();
                activity.helper.showProgress();
                final KeyCache cacher = KeyCache.getInstance();
                cacher.loadKeyAsync(mid, new ChatHistoryOpenCallback(this, activity, mid));
            }
            break;

        case TIMER_SET:
            activity.showOptionsMenu();
            break;

        case LEAVE:
            trackMenuClick(ChatAction.LEAVE);
            ChatRoomLogger.logByChatType(null,
                    TrackingEvent.CHATROOM_V1N_LEAVECHAT, null);

            String leaveMid = ChatHistoryManager.getChatId();
            if (leaveMid != null) {
                // The confirm dialog is shown only when a chat ID exists, and its listener
                // receives that ID.
                DialogUtil.showOkCancelDialog(activity, null, activity.getString(R.string.leave_chat_msg), new LeaveChatConfirmListener(this, leaveMid));
            }

            break;

        case CREATE_GROUP:
            trackMenuClick(ChatAction.CREATE_GROUP);
            ChatRoomLogger.logByChatType(null,
                    TrackingEvent.CHATROOM_V1N_CREATEAGROUP, null);
            ChatHistoryResultHandler.startGroupForm(activity, chatHistoryListener);
            break;

        case PRESENT:
            trackMenuClick(ChatAction.SEND_GIFT);
            ChatRoomLogger.logByChatType(TrackingEvent.CHATROOM_V_SENDAGIFT, null, null);

            Buddy chatInfo1 = ChatHistoryManager.getChatInfo();
            // A gift page opens only when chat info exists with a profile ID, and that ID is used
            // as the channel.
            String channelId = chatInfo1 != null ? chatInfo1.getProfileId() : null;
            if (channelId != null) {
                SchemeRouter.openDefaultPage(activity, channelId);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Sends one analytics event with the button's string form and, when a chat type is known, that
     * type's ID as a string. For example, ALBUM in a group chat carries ChatAction.ALBUM's text
     * and GROUP's ID.
     */
    private static void trackMenuClick(ChatAction buttonId) {
        EventBuilder param = EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_MENU_CLICK);
        param.putParam(EventParam.CHATS_CHATROOM_MENU_BUTTON_ID, buttonId.toString());

        if (ChatHistoryManager.getChatType() != null) {
            param.putParam(EventParam.CHATS_CHAT_TYPE, ChatHistoryManager.getChatType().getId().toString());
        }
        param.send();
    }

    /**
     * toggle the block state of the chat contact, once until reset
     */
    private void openChatTarget(ChatHistoryState chatHistoryListener)
    {
        // The partner must not be null. The flag is set right after the request, so a second tap
        // before resetBusy or onContactBlockChanged does nothing.
        if (!this.busy) {
            Buddy chatInfo = chatHistoryListener.partner;
            if (chatInfo.isStatusBlocked()) {
                ContactBlocker.unblock(activity, chatInfo);
            } else {
                ContactBlocker.block(activity, chatInfo);
            }
            this.busy = true;
        }
    }

    /**
     * set chat-notification for user
     */
    final void setNotification(final boolean pToDisable)
    {
        final String entityId = ChatHistoryManager.getChatId();
        // Needs a current chat ID; without one there is no progress and no request. The request
        // and its callback depend on the chat type.
        if (entityId != null) {

            activity.helper.showProgress(); 
            ChatType chatKind = ChatHistoryManager.getChatType();
            switch (chatKind) {
            case SINGLE:
                // the contact setting needs the plain contact mid
                String mid = ChatUtils.isPrivateChat(entityId) ? ChatUtils.toMid(entityId) : entityId;

                // Sends the disable flag as the text "true" or "false". The callback keeps the
                // original chat ID, not the converted mid.
                ApiClient.getInstance().execute(new ContactSettingRequest(mid,
                        ContactSetting.CONTACT_SETTING_NOTIFICATION_DISABLE,
                        String.valueOf(pToDisable),
                        new ContactNotificationCallback(this, entityId, pToDisable)));

                break;

            case GROUP:
            case ROOM:
                // Maps GROUP to GROUP and ROOM to ROOM. This API takes an enabled flag, so the
                // value is inverted: pToDisable true sends false.
                ChatType groupType = (chatKind == ChatType.GROUP) ? ChatType.GROUP : ChatType.ROOM;

                AccountManager.getInstance().updateChatNotification(
                        RequestSequence.next(),
                        groupType,
                        entityId,
                        !pToDisable,
                        new ChatNotificationCallback(this, entityId, pToDisable));
                break;

            default:
                break;
            }
        }
    }

    private void startFreeCall(boolean startWithVideo) {
        // Only single chats can call. When a VoIP call is already running, a no-multicall dialog
        // is shown instead, and the callee is the current chat ID.
        if (ChatHistoryManager.getChatType() != ChatType.SINGLE) {
            return;
        }
        if (VoipInfo.isOnCalling()) {
            new AlertDialogBuilder(activity)
                    .setMessage(activity.getString(R.string.voip_no_multicall))
                    .setPositiveButton(activity.getString(R.string.freecall_check), new FreeCallNoticeListener(this))
                    .show();
            return;
        }
        String callee = ChatHistoryManager.getChatId();
        if (callee != null) {
            activity.startActivity(FreeCallActivity.buildCallIntent(activity, callee, startWithVideo));
        }
    }

    @Override
    public final void onCloseMenu() {
        // Closing the menu is delegated to the presenter's closeVMenu.
        activity.getChatHistoryPresenter().closeVMenu();
        
    }

    @Override
    public final void onCallRequested(boolean videoCall) {
        startFreeCall(videoCall);
        
    }

    // As a ChatOptionListener it hears the menu under the friend's name (ChatNameplateMenu):
    // setSendEnabled asks for a call, video when true.
    @Override
    public final void hide() {
        onCloseMenu();
    }

    @Override
    public final void onOptionSelected(ChatOptionType type) {
        onMenuItemSelected(type);
    }

    @Override
    public final void setSendEnabled(boolean videoCall) {
        onCallRequested(videoCall);
    }

    /**
     * Showing needs no action, so this is empty.
     */
    @Override
    public final void show() {
    }
}
