/*
 * Callbacks that chat-history rows and their sub-holders use to report taps, long presses, voice
 * playback and retry or reload requests to the screen that hosts the list. The row holder hands
 * one instance to every sub-holder and overlay it creates. A tap on the row container itself
 * arrives through onRowClick via RowClickListener. The other callbacks are fired from the
 * individual sub-holders.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.model.PostMessage;

import unnamed.ChatHistoryParameters;
import unnamed.ExtraData;
import unnamed.ContentType;
import unnamed.MusicTrack;
import unnamed.RequestParams;

public interface ChatHistoryRowListener {
	void onRetry();
	
	void onItemClick(long messageId);

	void onAttachmentClick(long messageId, ContentType contentType);

	void onVoicePlay(long messageId, String url);

	void onShare(long messageId, String senderName, String contentText,
			long createdPosix, String serviceName);

	void onStickerClick(long messageId, MessageType stickerType);

	void onLocationClick(long messageId, Location location);

	void onMessageLongClick(long messageId, boolean isSentByMe,
			MessageType messageType, CharSequence contentText,
			String senderName, String receiverName, long timestamp);

	void onNotificationClick(RequestParams requestParams);

	void onLinkClick(String url);

	/** The play button of a music message was tapped. */
	void onTrackClick(MusicTrack track);

	void onMediaClick(String message, long timestamp, ChatHistoryParameters media);

	void onProfileClick(String senderName, ExtraData extraData);

	void onSendMessage(MessageType messageType, long messageId,
			String contentText, long timestamp);

	void onOpenProfile(PostMessage post);

	void onVoiceStopped(boolean isSentByMe, long messageId);

	void onVoiceMessage(boolean isSentByMe, String sender);

	void onFileDownload(boolean flag, String senderName, long fileSize,
			ContentType fileType, String contentText);

	/**
	 * Unlike the other callbacks this one returns a value, which the caller receives.
	 */
	boolean onMessageMenu(long messageId, boolean isSentByMe,
			MessageType type, String text, String receiverId);

	void onRetrySend();

	void onRequestMore(String value);

	void onReload();

	/**
	 * Fired by RowClickListener for every tap on a row's outer container, with no message data
	 * attached.
	 */
	void onRowClick();
	
	void onScrollEnd();

}
