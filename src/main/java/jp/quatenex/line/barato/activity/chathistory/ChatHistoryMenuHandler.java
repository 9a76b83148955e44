/*
 * Handles option-menu selections for a ChatHistoryActivity. onOptionSelected marks the chosen
 * option and, for most options, logs a menu-click analytics event and a room-type tracking event
 * before it opens a screen, shows a confirmation dialog or starts a background request. Chat data
 * is read from ChatHistoryManager's static getters at the moment of selection, not kept in fields.
 * Mute changes go through setNotificationEnabled, and its callbacks later refresh the option menu.
 * The actionHandled flag lets only one block or unblock dialog open until hide or a block or
 * unblock operation resets it.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.common.view.DialogUtil;
import android.content.Intent;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.group.GroupInviteMemberActivity;
import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;
import jp.quatenex.line.barato.activity.setting.SettingsGroupHomeActivity;
import jp.quatenex.line.barato.freecall.FreeCallActivity;

import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsEvent;
import unnamed.ReceiveOperation;
import unnamed.PrivateChatService;
import unnamed.Buddy;
import unnamed.BuddyDetailDto;
import unnamed.ChatAction;
import unnamed.ChatDao;
import unnamed.ChatHistoryDialogs;
import unnamed.ChatRoomSettings2;
import unnamed.ChatRoomTypeLogger;
import unnamed.ChatType;
import unnamed.ConnectionManager;
import unnamed.ContactSetting;
import unnamed.ContactType3;
import unnamed.CallState;
import unnamed.UpdateContactTask;
import unnamed.RequestSequence;
import unnamed.EventBuilder;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.GroupHomeNavigator;
import unnamed.HiddenContactCache;
import unnamed.OperationType;
import unnamed.SharedExecutor;
import unnamed.StringUtils;
import unnamed.TrackingEvent;

public final class ChatHistoryMenuHandler implements ChatOptionListener {
    /**
     * Owning activity. Every callback class in this package reaches the progress helper, option
     * menu and main handler through this field.
     */
    final ChatHistoryActivity activity;
    
    // set once a block or unblock dialog has been shown; cleared on hide or block result
    boolean actionHandled;

    public ChatHistoryMenuHandler(ChatHistoryActivity activity){
        this.activity = activity;
        this.actionHandled = false;
    }
    
    /**
     * Returns without showing progress when there is no chat id. NOTI_OFF passes true and NOTI_ON
     * passes false. For single chats the flag is written as the value of the notification-disable
     * contact setting. For groups and rooms it is passed negated to updateNotificationSetting.
     */
    final void setNotificationEnabled(boolean enable){
        String chatId = ChatHistoryManager.getChatId();
        if(chatId == null){
            return;
        }
        // Progress is shown before dispatch. Each result path hides it: ChatMuteCallback does so
        // directly and NotificationCallback through its UI tasks, but only while the activity is
        // not finishing.
        activity.helper.showProgress();
        ChatType chatType = ChatHistoryManager.getChatType();
        switch(chatType){
            case SINGLE:
                // A private chat id carries a suffix, which is stripped so the setting applies to
                // the underlying contact id. PrivateChatCallback adds that suffix when it opens a
                // private chat.
                boolean isPrivate = jp.quatenex.line.barato.model.ChatSummary.isPrivate(chatId);
                String trueChatId = chatId;
                if(isPrivate){
                    trueChatId = jp.quatenex.line.barato.model.ChatSummary.removePrivateSuffix(chatId);
                }
                // Single chats update the contact setting in a task on the shared executor, and
                // ChatMuteCallback is built with the activity's main handler to receive the
                // result.
                UpdateContactTask task = new UpdateContactTask(trueChatId, ContactSetting.CONTACT_SETTING_NOTIFICATION_DISABLE,
                                            String.valueOf(enable), new ChatMuteCallback(this, activity.mainHandler, enable));
                
                SharedExecutor.getInstance().execute(task);
                break;
            case GROUP:
            case ROOM:
                // GROUP and ROOM map to the matching ContactType3 so that one
                // updateNotificationSetting call serves both. Each request takes a fresh
                // RequestSequence number.
                ContactType3 contactType = (chatType == ChatType.GROUP) 
                                        ? ContactType3.GROUP : ContactType3.ROOM;
                ConnectionManager.getConnection().updateNotificationSetting(RequestSequence.next(), contactType, 
                                                  chatId, !enable, new NotificationCallback(this, chatId, enable));
                break;
        }
    }
    
    /**
     * Serves both BLOCK and UNBLOCK. It shows the unblock dialog when the partner is already
     * blocked and the block dialog otherwise, so the partner's status decides, not the option
     * chosen. While actionHandled is set it returns at once, so repeated taps open only one
     * dialog.
     */
    private void openChatRoom(ChatHistoryState state){

        if(actionHandled){
            return;
        }
        Buddy partner = state.partner;
        if(partner.isStatusBlocked()){
            ChatHistoryDialogs.showUnblockDialog(activity, partner);
        }else{
            ChatHistoryDialogs.showBlockDialog(activity, partner);
        }
        actionHandled = true;
    }
    
    /**
     * Acts only in single chats. If a call is already in progress, it shows an error dialog whose
     * OK button just dismisses it and starts no second call. Otherwise the chat id serves as the
     * partner id in the call intent.
     */
    private void startFreeCall(boolean isVoiceOnly) {
        if (ChatHistoryManager.getChatType() == ChatType.SINGLE) {
            if (CallState.isCalling()) {
                new AlertDialogBuilder(activity).setMessage(activity.getString(R.string.e_already_calling)).setPositiveButton(activity.getString(R.string.ok), new DismissDialogListener(this)).show();
                return;
            }

            String partnerMid = ChatHistoryManager.getChatId();
            if (partnerMid != null) {
                activity.startActivity(FreeCallActivity.buildCallIntent(activity, partnerMid, isVoiceOnly));
            }
        }
    }
    
    /**
     * Returns for a null option, or while ChatHistoryManager has no state, before anything is
     * marked or logged.
     */
    @Override
    public final void onOptionSelected(ChatOptionType optionType){
        if(optionType == null){
            return;
        }
        
        ChatHistoryState state = ChatHistoryManager.getState();
        if(state == null){
            return;
        }
        
        // Marks the chosen option in the option menu before acting on it.
        activity.getOptionMenu().select(optionType);
        switch (optionType) {
            case BLOCK:
                logMenuClick(ChatAction.BLOCK);
                ChatRoomTypeLogger.logChatRoomTypeWithFallbacks(TrackingEvent.CHATROOM_V_BLOCK_ON, null, null);
                openChatRoom(state);
                break;
            case UNBLOCK:
                logMenuClick(ChatAction.UNBLOCK);
                ChatRoomTypeLogger.logChatRoomTypeWithFallbacks(TrackingEvent.CHATROOM_V_BLOCK_OFF, null, null);
                openChatRoom(state);
                break;
            case PRESENT:
                logMenuClick(ChatAction.SEND_GIFT);
                ChatRoomTypeLogger.logChatRoomTypeWithFallbacks(TrackingEvent.CHATROOM_V_SENDAGIFT, null, null);
                // The gift shop opens only when there is a partner with a profile id. Otherwise
                // the option only logs.
                Buddy partner = ChatHistoryManager.getPartner();
                String profileId = (partner != null) ? partner.getProfileId() : null;
                if(profileId != null) {
                    jp.quatenex.line.barato.activity.schemeservice.ShopSchemeHandler.openShopUrl(activity, profileId);
                }
                break;
            case INVITE:
                logMenuClick(ChatAction.INVITE);
                ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_V_INVITE);
                ChatHistoryResultHandler.startChooseMember(activity, state);
                break;
            case CREATE_GROUP:
                logMenuClick(ChatAction.CREATE_GROUP);
                ChatRoomTypeLogger.logChatRoomTypeWithFallbacks(null, TrackingEvent.CHATROOM_V1N_CREATEAGROUP, null);
                ChatHistoryResultHandler.startGroupForm(activity, state);
                break;
            case LEAVE:
                logMenuClick(ChatAction.LEAVE);
                ChatRoomTypeLogger.logChatRoomTypeWithFallbacks(null, TrackingEvent.CHATROOM_V1N_LEAVECHAT, null);
                // Leaving needs confirmation. LeaveChatConfirmListener keeps the chat id read here
                // and uses it after the click.
                String chatId = ChatHistoryManager.getChatId();
                if (chatId != null) {
                    jp.quatenex.line.barato.common.view.DialogUtil.createYesOnlyDialog(activity, null, activity.getString(R.string.chathistory_leavegroup_confirm), new LeaveChatConfirmListener(this, chatId));
                }
                break;
            case TIMER_SET:
                // TIMER_SET only reopens the options menu and logs nothing.
                activity.showOptionsMenu();
                break;
            case CHAT_SETTING:
                logMenuClick(ChatAction.SETTING);
                ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_V_SETTINGS);
                
                ChatRoomSettings2 room = ChatHistoryManager.getRoom();
                String chatId1 = ChatHistoryManager.getChatId();
                ChatType chatType = ChatHistoryManager.getChatType();
                // Settings open only when room, chat id and chat type are all known. By default
                // the report menu is shown and history editing is off.
                if (room != null && chatId1 != null && chatType != null) {
                    String myId = activity.getOptionMenu().getMyId();
                    
                    boolean isReportMenu = true;
                    boolean canEditHistory = false;
                    // The report menu is hidden for a group with no loaded group, for a room that
                    // ChatDao lists with no members, or for a single chat whose partner is missing
                    // or not normally registered. Example: a registered partner who is not a buddy
                    // gives isReportMenu true and canEditHistory true.
                    switch (chatType) {
                        case GROUP:
                            if(ChatHistoryManager.getGroup() == null){
                                isReportMenu = false;
                            }
                            break;
                        case ROOM:
                            List<String> members = ChatDao.listChatMembers(chatId1);
                            if(members == null || members.size() == 0) {
                                isReportMenu = false;
                            }
                            break;
                        case SINGLE:
                            Buddy partner1 = ChatHistoryManager.getPartner();
                            if(partner1 == null || !partner1.isNormalRegistered()){
                                isReportMenu = false;
                                break;
                            }
                            boolean buddy = partner1.isBuddy();
                            if(!buddy){
                                canEditHistory = true;
                            }
                            break;
                    }
                    
                    ChatHistoryActivity activity2 = activity;
                    // The hidden flag comes from HiddenContactCache, which NotificationSuccessTask
                    // updates after a group or room mute change.
                    boolean hidden = HiddenContactCache.getInstance().isHidden(chatId1);
                    Intent intent = ChatSettingsActivity.createIntent(activity2, room.getChatType(), room.getTitle(), myId, hidden, isReportMenu, canEditHistory);
                    // Request code 7 identifies this launch when the settings screen returns its
                    // result to the activity.
                    activity.startActivityForResult(intent, 7);
                }
                break;
            case CHAT_EDIT:
                logMenuClick(ChatAction.EDIT_HISTORY);
                ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_V_EDITMESSAGES);
                activity.startEditMode();
                break;
            case CHAT_PHOTOS:
                logMenuClick(ChatAction.PHOTO);
                ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_V_PHOTOS);
                String chatId2 = ChatHistoryManager.getChatId();
                if (chatId2 != null) {
                    activity.showChatPhotos(false, chatId2, null, -1L, null, activity.getOptionMenu().getMyId(), true, null);
                }
                break;
            case ALBUM:
                logMenuClick(ChatAction.ALBUM);
                ChatRoomTypeLogger.logChatRoomTypeWithFallbacks(TrackingEvent.CHATROOM_V_ALBUMS, null, TrackingEvent.CHATROOM_V_ALBUMS);
                // Opening albums resets the album badge count to zero.
                if (activity.albumBadge != null) {
                    activity.albumBadge.setCount(0);
                }
                // The album needs both a room id and a chat type. The boolean argument is true
                // only for GROUP.
                if (state.getRoomId() != null) {
                    ChatType chatType1 = state.getChatType();
                    if (chatType1 != null) {
                        GroupHomeNavigator.openGroupHomeAlbum(activity, state.getRoomId(), chatType1 == ChatType.GROUP, jp.quatenex.myhome.android.model.GroupSourceType.TALKROOM);
                    }
                }
                break;
            case NOTI_OFF:
                logMenuClick(ChatAction.NOTIFICATION_OFF);
                ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_V_NOTIFICATION_OFF);
                // Secret chats ask first. NotiOffConfirmListener then makes the same
                // setNotificationEnabled(true) call that other chats make at once.
                if(ChatHistoryManager.isSecret()) {
                    DialogUtil.createConfirmDialogFromRes(activity, R.string.chat_history_mute_confirm , new NotiOffConfirmListener(this));
                } else {
                    setNotificationEnabled(true);
                }
                break;
            case NOTI_ON:
                logMenuClick(ChatAction.NOTIFICATION_ON);
                ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_V_NOTIFICATION_ON);
                // Mirrors NOTI_OFF with false, confirming through NotiOnConfirmListener.
                if(ChatHistoryManager.isSecret()) {
                    DialogUtil.createConfirmDialogFromRes(activity, R.string.chat_history_unmute_confirm, new NotiOnConfirmListener(this));
                } else {
                    setNotificationEnabled(false);
                }
                break;
            case PRIVATE_CHAT:
                // Re-reads the state from ChatHistoryManager. PrivateChatCallback hides the
                // progress shown here and opens the private chat for the partner's profile id.
                if (ChatHistoryManager.getState().partner != null) {
                    String mid = ChatHistoryManager.getState().partner.getProfileId();
                    activity.helper.showProgress();
                    PrivateChatService.getInstance().requestPrivateChat(mid, new PrivateChatCallback(this, activity, mid));
                }
                break;
            case RECOMMEND:
                logMenuClick(ChatAction.RECOMMEND);
                Buddy partner1 = ChatHistoryManager.getPartner();
                ChatRoomTypeLogger.logChatRoomTypeWithFallbacks(TrackingEvent.CHATROOM_VOA_RECOMMEND, null, null);
                // Starts chat selection built from the partner's profile id.
                activity.startActivity(SelectChatInnerActivity.createProfileIntent(activity, partner1.getProfileId()));
                break;
            case GROUP_BOARD:
                activity.groupBoard.open();
                break;
            case GROUP_EDIT:
                logMenuClick(ChatAction.EDIT_GROUP);
                ChatRoomTypeLogger.logChatRoomTypeWithFallbacks(null, null, TrackingEvent.CHATROOM_VGROUP_EDIT);
                String chatId3 = state.getRoomId();
                activity.startActivity(SettingsGroupHomeActivity.createIntent(activity, chatId3, true));
                break;
            case GROUP_INVITE:
                ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_V_INVITE);
                ChatHistoryActivity activity1 = activity;
                if(state != null && state.group != null) {
                    activity1.startActivity(GroupInviteMemberActivity.newIntent(activity1, state.group.getBuddyId()));
                }
                break;
            case LINE_CALL:
                // A dialog appears only when the latest detail has a non-empty number to dial. Its
                // button hands that number and the captured state to PaidCallClickListener.
                BuddyDetailDto latest = ChatHistoryManager.getState().latestMessage;
                if (latest != null && StringUtils.isNotEmpty(latest.phoneNumberToDial)) {
                    jp.quatenex.line.barato.common.view.DialogUtil.createSingleButtonDialog(activity, activity.getString(R.string.s_call_to_other_user), activity.getString(R.string.button_choice_lineout_and_paidcall_call), new PaidCallClickListener(this, latest, state));
                    break;
                }
                break;
            case VOIP:
                // VOIP passes false as isVoiceOnly.
                startFreeCall(false);
                break;
            case GROUP_LEAVE:
                ChatRoomTypeLogger.logChatRoomTypeWithFallbacks(null, null, TrackingEvent.CHATROOM_VGROUP_LEAVE);
                // The group id is read only after confirmation, inside LeaveGroupConfirmListener.
                jp.quatenex.line.barato.common.view.DialogUtil.createYesOnlyDialog(activity, null, activity.getString(R.string.groupdetail_leavegroup_confirm), new LeaveGroupConfirmListener(this));
                break;
        }
    }
    
    /**
     * Clears actionHandled when a block or unblock operation arrives, so the next BLOCK or UNBLOCK
     * option can open a dialog again. Other operation types leave the flag as it is.
     */
    public final void onContactBlockChanged(ReceiveOperation apiResult){
        if(apiResult.getType() == OperationType.BLOCK_CONTACT
                || apiResult.getType() == OperationType.UNBLOCK_CONTACT) {
            this.actionHandled = false;
        }
    }
    
    /**
     * Sends one analytics event with the action's string as the button id. The chat-type
     * parameter, the string of the chat type's contact type, is added only when a chat type is
     * known.
     */
    private static void logMenuClick(ChatAction action) {
        EventBuilder eventReport = EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_MENU_CLICK);
        eventReport.putParam(EventParam.CHATS_CHATROOM_MENU_BUTTON_ID, action.toString());
        if(ChatHistoryManager.getChatType() != null) {
            eventReport.putParam(EventParam.CHATS_CHAT_TYPE, ChatHistoryManager.getChatType().getContactType().toString());
        }
        eventReport.send();
    }

    @Override
    public final void show() {
        activity.getOptionMenu().show();
    }

    @Override
    public final void hide() {
        // Resetting here lets a block or unblock dialog open again after the menu is hidden.
        this.actionHandled = false;
    }
    
    @Override
    public final void setSendEnabled(boolean enable) {
        // Forwards the flag to startFreeCall as isVoiceOnly, so true starts a voice-only call in a
        // single chat.
        startFreeCall(enable);
    }

}
