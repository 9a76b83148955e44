/*
 * Builds and shows the notification for a chat-style push on a pool thread, then hands the message
 * back to PushHandler.dispatch with a fetch decision. If the chat is open, the message is
 * dispatched at once without a notification. Chats not in HiddenContactCache are dispatched with
 * delay 5, and only cached ones continue. For those, the code picks a fetch level from server
 * settings, composes the visible text by type, and saves history when filtering is on. The
 * notification and the final dispatch sit in a finally block, so an error while deciding on the
 * fetch still notifies.
 */
package jp.quatenex.line.barato.service.push;

import android.content.Context;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.access.remote.LineAccessServiceForWatch;
import jp.quatenex.line.barato.model.ChatSummary;

import unnamed.Buddy;
import unnamed.ChatCache;
import unnamed.ChatDao;
import unnamed.ChatType;
import unnamed.HiddenContactCache;
import unnamed.NotificationSettings;
import unnamed.NotificationTextHelper;
import unnamed.PushHistoryManager;
import unnamed.PushLatencyTracker;
import unnamed.PushMessage;
import unnamed.PushNotificationManager;
import unnamed.PushType;
import unnamed.ServerClock;
import unnamed.ServerManagerHolder;
import unnamed.ServerSettings;
import unnamed.StickerManager;
import unnamed.StringUtils;

final class PushMessageTask implements Runnable {
	final PushHandler owner;
	final SaveTaskListener message;
	final Context context;
	final boolean filterEnabled;
	final PushType type;

	PushMessageTask(PushHandler owner, SaveTaskListener message,  Context context, boolean filterEnabled, PushType type) {
		this.owner = owner;
		this.message = message;
		this.context = context;
		this.filterEnabled = filterEnabled;
		this.type = type;
	}

	@Override
	public final void run() {
		// Latency tracking starts only when the message timestamp is ahead of the server clock's
		// current time.
		if (message.timestamp > ServerClock.getInstance().getCurrentTime()) {
			PushLatencyTracker.getInstance().startPush(message.pushId,
					message.provider != null ? message.provider.toString() : "");
		}

		final String chatId = message.chatId;

		// 채팅방 자체가 열린 경우인지 확인한다.
		if (ApplicationHolder.getApplication().isChatOpen(chatId)) {
			owner.dispatch(context, message, true, 0, filterEnabled);
			return ;
		}

		// hidden contact 여부를 가져온다.
		boolean isHiddenContact = HiddenContactCache.getInstance().contains(chatId);

		// hidden contact 가 아니면 delay 5 로 dispatch 한다.
		if (!isHiddenContact) {
			owner.dispatch(context, message, false, 5, filterEnabled);
			return ;
		}

		// 여기부터는 히든 컨택인 경우임.


		// 내부 서버 설정(fetch...)과 현재 메시지의 fetch level 을 가져온다.
		ServerSettings serverSettings = ServerManagerHolder.getServerManager().serverSettings;
		int fetchLevel = 0;
		// delayIndex is one-based: index 1 reads fetchLevels[0], and 0, negatives or an index past
		// the end give 5. For example, with fetchLevels {10, 50}, index 2 gives 50 and index 3
		// gives 5.
		int fetchLevelIndex = message.delayIndex;

		// 메시지의 delayIndex 로 서버 설정의 fetch level 을 고른다. 범위를 벗어나면 5.
		if (fetchLevelIndex - 1 >= 0 && fetchLevelIndex - 1 < serverSettings.fetchLevels.length) {
			fetchLevel = serverSettings.fetchLevels[fetchLevelIndex - 1];
		} else {
			fetchLevel = 5;
		}

		// fetch level 이 100 이상이고 pushNotiAfterFetch 설정이면 바로 dispatch 한다.
		if (fetchLevel >= 100 && serverSettings.pushNotiAfterFetch) {
			// A level of 100 or more with pushNotiAfterFetch set skips text, history and
			// notification, and passes the level as the dispatch delay.
			owner.dispatch(context, message, true, fetchLevel, filterEnabled);
			return ;
		}

		// SINGLE 채팅방이면 buddy 이름을 표시 이름으로 쓴다.
		Buddy buddy = null;
		if (message.chatType == ChatType.SINGLE.getId()) {
			buddy = ChatCache.getInstance().loadChat(chatId);
			if (buddy != null && StringUtils.isNotEmpty(buddy.getFamilyName())) {
				// Overwrites displayName on the message itself, so both the composed text and the
				// dispatched message carry the buddy's family name.
				message.displayName = buddy.getFamilyName();
			}
		}

		// 화면에 노출되는 텍스트를 만듬.
		NotificationSettings.getInstance();
		// Generic text, kept when details are hidden or when the type has no case below.
		String pushMessage = context.getString(R.string.notification_message_arrived);
		String displayName = message.displayName;
		boolean showMessage = NotificationSettings.isShowDetail();

		String messageBody = null;

		if (showMessage) {
			messageBody = message.text;
			switch (type) {
			case MESSAGE:
				// Only MESSAGE uses the raw text, with sticker tags replaced; the other types
				// build a sentence from the display name.
				pushMessage = StickerManager.replaceStickerTags(messageBody);
				break;
			case LOCATION:
				pushMessage = NotificationTextHelper.formatUserMessageWithDefault(
						context, displayName, "");
				break;
			case IMAGE:
				pushMessage = NotificationTextHelper.formatResourceMessage(
						context, displayName);
				break;
			case STICKER:
				pushMessage = NotificationTextHelper.formatUserMessage(
						context, displayName);
				break;
			case VIDEO:
				pushMessage = NotificationTextHelper.formatPlainMessage(
						context, displayName);
				break;
			case AUDIO:
				pushMessage = NotificationTextHelper.formatSecondaryMessage(
						context, displayName);
				break;
			case CONTACT:
				pushMessage = NotificationTextHelper.formatTertiaryMessage(
						context, displayName);
				break;
			case FILE:
				pushMessage = NotificationTextHelper.formatQuaternaryMessage(
						context, displayName);
				break;
			case GIFT:
				pushMessage = NotificationTextHelper.formatQuinaryMessage(
						context, displayName);
				break;
			case BOARD_POST:
			case NEW_HOME_POST:
			case NEW_GROUP_NOTE_POST:
			case NEW_NOTE_POST:
			case NEW_NOTE_LIKE:
			case NEW_NOTE_COMMENT:
			case ALBUM_CREATED:
			case ALBUM_ADD_PHOTO:
				// Post and album types also pass the message's selectedItems to build their text.
				String items = message.selectedItems;
				pushMessage = NotificationTextHelper.getPushText(
						context,
						type,
						displayName,
						items
				);
				break;
			default:
				break;
			}
		}

		// MESSAGE 타입은 원문 그대로 이력에 저장한다.
		String historyMessage = type.equals(PushType.MESSAGE) ? message.text : pushMessage;

		boolean result = false;

		try {
			Integer savedCount = null;
			if (filterEnabled) {
				PushHistoryManager.getInstance();
				// History gets the raw text for MESSAGE even when details are hidden. Other types
				// store the composed text, which may be the generic string.
				savedCount = PushHistoryManager.saveHistory(context, message, historyMessage);
				result = savedCount != null && savedCount > 0;
				// A connected watch hears of the push the history now holds (the newest).
				if (result) {
					LineAccessServiceForWatch.notifyNewMessage(context, PushManager.getInstance().getPushMessage(context, 0));
				}
			} else {
				result = true;
			}

			// 이력이 저장되지 않았으면 알림 없이 끝낸다.
			if (!result) {
				return ;
			}
		}
		catch (Exception e) {
			// Any exception while saving history or notifying the watch ends the task with no
			// notification and no dispatch.
			return ;
		}

		boolean shouldFetchLog = false;

		try {
			// A chat whose loaded buddy reports isBuddy never triggers a log fetch.
			if (buddy != null && buddy.isBuddy()) {
				shouldFetchLog = false;
			}
			else {
				ChatDao chatDao = new ChatDao();

				// 로컬에 채팅방이 없으면 fetch 한다.
				if (chatDao.getChat(message.chatId) == null) {
					shouldFetchLog = true;
				} else {
					// The limit is the largest of the pending message's timestamp, the last
					// notification id and the server clock. With a limit of 1000, timestamp 1003
					// gives a difference of 3 and a fetch, while 1002 does not.
					long pushTimestampLimit = Math.max(owner.pendingMessage == null ? 0 : owner.pendingMessage.timestamp,
							PushNotificationManager.getLastNotificationId());
					pushTimestampLimit = Math.max(pushTimestampLimit, ServerClock.getInstance().getCurrentTime());

					// 메시지 timestamp 가 로컬에서 알고 있는 최신 timestamp 보다 2 넘게 크면 fetch 한다.
					long diffTime = message.timestamp - pushTimestampLimit;
					if (diffTime > 2) {
						shouldFetchLog = true;
					}
				}
			}
		}
		catch (Exception e) {
			// 실패하면 fetch 없이 알림만 보낸다.
		}
		finally {
			// Private chats always show the generic text instead of the composed one. The display
			// name is shown only when details are on, and that setting is read again here.
			PushNotificationManager.showImmediately(ChatSummary.isPrivate(chatId) ?
					new PushMessage(1, chatId, message.title, NotificationSettings.isShowDetail() ? displayName
							: null, context.getString(R.string.notification_message_arrived),
							message.timestamp, message.pushId)
							: new PushMessage(1, chatId, message.title, NotificationSettings.isShowDetail() ? displayName
									: null, pushMessage,
									message.timestamp, message.pushId), filterEnabled);

			// Runs even when the fetch decision threw, in which case shouldFetchLog keeps whatever
			// value it had reached.
			owner.dispatch(context, message, shouldFetchLog, fetchLevel, filterEnabled);
		}
	}

}
