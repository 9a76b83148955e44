/*
 * Handles picks from the chat screen's attach menu. Most items follow one path: report an
 * analytics click, log the room type when the screen is in CHATHISTORY mode, hand the action to
 * the controller's ChatHistoryEventListener if one is set, and close the controller's stored
 * dialog. The payment case instead builds a choice dialog from the chat type and the configured
 * payment menus. After the switch, every pick hides the attach panel through the controller.
 * Nothing at all happens while the controller's voice panel reports an active recording.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.linepay.LinePayLaunchActivity;

import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsEvent;
import jp.quatenex.line.barato.AppConfig;
import unnamed.AttachmentType;
import unnamed.ChatRoomTypeLogger;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.ScreenTracker;
import unnamed.ScreenType;
import unnamed.TrackingEvent;

/**
 * Keeps no state of its own: every read and write goes through the ChatInputController it is
 * given, which creates one instance as its attachListener and hands it to the ChatAttachMenu it
 * inflates.
 */
final class ChatAttachListener implements AttachMenuListener {

	final ChatInputController chatInput;
	
	ChatAttachListener(ChatInputController chatInput) {
		this.chatInput = chatInput;
	}

	@Override
    public final void onItemSelected(final AttachItem item) {
		// A pick made during a recording is ignored completely: no event, no callback, and the
		// panel is left as it is. A null keyboardPanel counts as not recording.
		if (chatInput.keyboardPanel == null || !chatInput.keyboardPanel.isRecordingActive()) {
	        // Passed to hideStickerPanel after the switch as its immediate argument. Only the
	        // voice case clears it; the payment case, unmatched items and all the others keep it
	        // true.
	        boolean dismissed = true;
            switch (item) {
            case CAMERA:
            	EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_ATTACH_CLICK)
                    .putParam(EventParam.CHATS_CHATROOM_ATTACH_BUTTON_ID, AttachmentType.TAKE_PHOTO.toString())
                    .send();
            	
            	if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
            		ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_TAKEAPHOTO);
            	}
                // Without a listener the action is dropped, but the dialog is still dismissed and
                // the panel still hidden. The screen is set to SUB before the capture callback, as
                // in the other camera-style cases.
                if (chatInput.listener != null) {
                	ScreenTracker.setScreen(ScreenType.SUB);
                    chatInput.listener.onTakePhoto();
                }
                chatInput.dismissDialog();
                break;

            case MOVIE_CAMERA:
                if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
                    ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_TAKEAVIDEO);
                }
                EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_ATTACH_CLICK)
                        .putParam(EventParam.CHATS_CHATROOM_ATTACH_BUTTON_ID, AttachmentType.TAKE_VIDEO.toString())
                        .send();
                if (chatInput.listener != null) {
                	ScreenTracker.setScreen(ScreenType.SUB);
                    chatInput.listener.onTakeVideo();
                }
                chatInput.dismissDialog();
                break;

            case GALLERY:
                EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_ATTACH_CLICK)
                        .putParam(EventParam.CHATS_CHATROOM_ATTACH_BUTTON_ID, AttachmentType.CHOOSE_PHOTO.toString())
                        .send();
            	if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
            		ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_CHOOSEPHOTO);
            	}
                if (chatInput.listener != null) {
                    chatInput.listener.onChoosePhoto();
                }
                chatInput.dismissDialog();
                break;

            case MOVIE_GALLERY:
            	if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
            		ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_CHOOSEVIDEO);
            	}
                EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_ATTACH_CLICK)
		                .putParam(EventParam.CHATS_CHATROOM_ATTACH_BUTTON_ID, AttachmentType.CHOOSE_VIDEO.toString())
		                .send();
                if (chatInput.listener != null) {
                    chatInput.listener.onChooseVideo();
                }
                chatInput.dismissDialog();
                break;

            case LOCATION:
                EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_ATTACH_CLICK)
                        .putParam(EventParam.CHATS_CHATROOM_ATTACH_BUTTON_ID, AttachmentType.LOCATION.toString())
                        .send();
            	if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
            		ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_SHARELOCATION);
            	}
                if (chatInput.listener != null) {
                    chatInput.listener.onLocation();
                }
                chatInput.dismissDialog();
                break;

            case VOICE:
                EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_ATTACH_CLICK)
                    .putParam(EventParam.CHATS_CHATROOM_ATTACH_BUTTON_ID, AttachmentType.AUDIO_MESSAGE.toString())
                    .send();
            	if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
            		ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_VOICEMESSAGE);
            	}
                if (chatInput.listener != null) {
                    chatInput.listener.onVoiceMessage();
                }
                // Voice also closes the input bar's popup. Because dismissed is cleared below,
                // this is the one item whose panel is hidden with immediate false.
                chatInput.inputBarState.setPopupVisible(false);
                chatInput.dismissDialog();
                dismissed = false;
                break;

            case LINE_CAMERA:
                EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_ATTACH_CLICK)
                .putParam(EventParam.CHATS_CHATROOM_ATTACH_BUTTON_ID, AttachmentType.APP_LINE_CAMERA.toString())
                .send();
            	if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
            		ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_LINECAMERA);
            	}
                if (chatInput.listener != null) {
                	ScreenTracker.setScreen(ScreenType.SUB);
                    chatInput.listener.onLineCamera();
                }
                chatInput.dismissDialog();
                break;

            case CONTACT:
                EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_ATTACH_CLICK)
                        .putParam(EventParam.CHATS_CHATROOM_ATTACH_BUTTON_ID, AttachmentType.CONTACT.toString())
                        .send();
            	if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
            		ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_CONTACTINFO);
            	}
                if (chatInput.listener != null) {
                    chatInput.listener.onContact();
                }
                chatInput.dismissDialog();
                break;

            case SNAP_MOVIE:
                EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_ATTACH_CLICK)
                    .putParam(EventParam.CHATS_CHATROOM_ATTACH_BUTTON_ID, AttachmentType.SNAP_VIDEO.toString())
                    .send();
            	if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
            		ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_SNAPMOVIE);
            	}
                if (chatInput.listener != null) {
                	ScreenTracker.setScreen(ScreenType.SUB);
                    chatInput.listener.onSnapVideo();
                }
                chatInput.dismissDialog();
                break;

            case LINE_MUSIC:
                EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_ATTACH_CLICK)
                        .putParam(EventParam.CHATS_CHATROOM_ATTACH_BUTTON_ID, AttachmentType.APP_LINE_MUSIC.toString())
                        .send();
                if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
                    ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_LINEMUSIC);
                }
                if (chatInput.listener != null) {
                    chatInput.listener.onLineMusic();
                }
                chatInput.dismissDialog();
                break;

            // Unlike most items this one sends no analytics click event; only the room-type log
            // and the callback run.
            case YCON:
            	if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
            		ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_YCON);
            	}
                if (chatInput.listener != null) {
                    chatInput.listener.onYcon();
                }
                chatInput.dismissDialog();
                break;

            // Nothing happens unless checkLinePayVersion allows it. The offered entries depend on the chat
            // type and on the configured paymentMenus. For any other chat type, items stays null.
            case LINE_PAY:
                // If the version check fails, this case does nothing, and the only effect of the
                // pick is the panel hiding after the switch.
                if (LinePayLaunchActivity.checkLinePayVersion(chatInput.activity)) {
                    if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
                        ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_LINEPAY);
                    }

                    CharSequence[] items = null;
                    // Keeps the labels in the order the dialog shows them, so
                    // ChatMenuClickListener can map a chosen index back to its label. Example: a
                    // single chat whose paymentMenus contains only TRANSFER_REQUEST yields one
                    // entry, the transfer-request label at index 0.
                    final List<CharSequence> availableMenuList = new ArrayList<CharSequence>();

                    switch (ChatHistoryManager.getChatType()) {
                        case SINGLE:
                            if (AppConfig.getInstance().settings.paymentMenus.contains("TRANSFER")) {
                                availableMenuList.add(chatInput.activity.getString(R.string.chat_pay_transfer));
                            }
                            if (AppConfig.getInstance().settings.paymentMenus.contains("TRANSFER_REQUEST")) {
                                availableMenuList.add(chatInput.activity.getString(R.string.line_pay_transfer_request));
                            }
                            items = availableMenuList.toArray(new CharSequence[availableMenuList.size()]);
                            break;
                        case GROUP:
                        case ROOM:
                            if (AppConfig.getInstance().settings.paymentMenus.contains("TRANSFER_REQUEST")) {
                                availableMenuList.add(chatInput.activity.getString(R.string.line_pay_transfer_request));
                            }
                            if (AppConfig.getInstance().settings.paymentMenus.contains("DUTCH_TRANSFER_REQUEST")) {
                                availableMenuList.add(chatInput.activity.getString(R.string.line_pay_dutch_transfer_request));
                            }
                            items = availableMenuList.toArray(new CharSequence[availableMenuList.size()]);
                            break;
                        default:
                            break;
                    }

                    // The dialog is a local, not the controller's dialog field, so dismissDialog
                    // never closes it. ChatMenuClickListener gets this listener and the same label
                    // list the items were built from.
                    Dialog dialog = new AlertDialogBuilder(chatInput.activity)
                            .setItems(items, new ChatMenuClickListener(this, availableMenuList))
                            .create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
                break;

            // No analytics click event is sent for this item either.
            case GIFTSHOP:
                if (chatInput.chatMode == ChatHistoryMode.CHATHISTORY) {
                    ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUS_GIFTSHOP);
                }
                if (chatInput.listener != null) {
                    chatInput.listener.onGiftShop();
                }
                dismissed = true;
                chatInput.dismissDialog();
                break;

            default:

            }
            // Runs for every pick once recording is not active, including the payment case and
            // items the switch does not name.
            chatInput.hideStickerPanel(dismissed);
		}
    }

    /**
     * Closing the attach menu hides the panel with immediate false, the same way the voice item
     * does.
     */
    @Override
    public final void onDismiss() {
    	chatInput.hideStickerPanel(false);
    }
	
}
