/*
 * Routes each incoming push by its PushType and keeps the last dispatched message so it can be
 * queried later. handlePush checks the message and then takes one of these paths: it records an
 * echo round trip, opens a call screen, shows a notification-center entry directly, or hands the
 * message to a PushDispatchTask or PushMessageTask on the common pool. Both tasks end in dispatch.
 * dispatch stores the message in pendingMessage and, when filtering is on, tells
 * ScheduledFetchManager about the push. The getters read pendingMessage, so their results change
 * whenever any dispatch runs, from whatever thread.
 */
package jp.quatenex.line.barato.service.push;

import android.content.Context;

import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.freecall.FreeCallActivity;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.onair.OnAirActivity;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.line.barato.util.VoipTimestamp;

import unnamed.CallManager;
import unnamed.CallState;
import unnamed.NumberParser;
import unnamed.ScheduledFetchManager;
import unnamed.PushHistoryManager;
import unnamed.PushMessage;
import unnamed.PushNotificationManager;
import unnamed.PushProvider;
import unnamed.PushType;
import unnamed.SettingDao;
import unnamed.StringUtils;

public class PushHandler {
	/**
	 * Double-checked lazy singleton; volatile makes the fully built instance visible to threads
	 * that skip the lock.
	 */
	public static volatile PushHandler instance = null;
	/**
	 * Last message passed to dispatch. Pool threads write it and the getters and PushMessageTask
	 * read it, all without locking.
	 */
	SaveTaskListener pendingMessage = null;

	public static PushHandler getInstance() {
		if (instance == null) {
			synchronized (PushHandler.class) {
				if (instance == null) {
					instance = new PushHandler();
				}
			}
		}
		return instance;
	}

	public final void handlePush(Context context, SaveTaskListener message,
			boolean filterEnabled) {
		// A type code that PushType does not know, or a message that fails isValid, is dropped
		// silently.
		if (context == null || message == null
				|| PushType.fromCode(message.typeCode) == null
				|| message.isValid() == false) {
			return;
		}

		PushType type = PushType.fromCode(message.typeCode);
		if (type == PushType.ECHO_PUSH) {
			long endTime = System.currentTimeMillis();
			SettingDao dao = SettingDao.getInstance();
			dao.saveLongSetting(PreferenceKey.PUSH_ECHO_LAST_TIMESTAMP, endTime);

			// The echo's send time comes from the text parsed as a long, with 0 as the parse
			// default. Only a null text falls back to the stored request timestamp.
			long startTime = message != null && message.text != null
					? NumberParser.parseLong(message.text, 0)
					: dao.getLongSetting(PreferenceKey.PUSH_ECHO_LAST_REQUEST_TIMESTAMP, 0);
			String providerName = "NONE";

			if(message != null && message.provider != null) {
				providerName = message.provider.name();
			}
			PushEchoHelper.logPushUnreached(true,providerName,startTime - endTime );
		} else if (type == PushType.UNKNOWN ||
				type == PushType.GROUP_INVITE ||
				type == PushType.GROUP_JOIN ||
				type == PushType.PAY_NOTIFICATION) {
			ExecutorType executorType = ExecutorType.BASEACTIVITY;
			ThreadPoolManager.executeCommon(new PushDispatchTask(this,context, message, filterEnabled));
		} else if (type == PushType.VOIP_VOICE || type == PushType.VOIP_VIDEO || type == PushType.VOIP_ONAIR) {
			long receivedTime = message.receivedTime;
			// VoIP pushes are deduplicated by receive time. With a last accepted time of 1000, a
			// new time of 1000 or 999 returns here. A time of 0 or less skips the check and leaves
			// the stored value unchanged.
			if (receivedTime > 0) {
				long lastVoipTimestamp = VoipTimestamp.getLastVoipTimestamp();
				if (receivedTime <= lastVoipTimestamp) {
					return;
				}
				VoipTimestamp.setLastVoipTimestamp(receivedTime);
			}

			// A call screen is opened only when no call is active; otherwise the push is ignored.
			if (!CallState.isInCall()) {
				CallManager.getInstance().prepare();
				if(PushType.fromCode(message.typeCode).equals(PushType.VOIP_ONAIR)) {
					// The call's port comes in the push as text.
					OnAirActivity.startCall(context, message.chatId, message.callId, message.callKey,
							NumberParser.parseInt(message.callType, 0));
				} else {
					FreeCallActivity.startCall(context, message.chatId, message.callId, message.callKey,
							NumberParser.parseInt(message.callType, 0), !type.equals(PushType.VOIP_VOICE), message.extraFlag);
				}
				PassLockManager.getInstance().pause();
			}
		} else if (type == PushType.NOTI_CENTER) {

			String messageBody = message.text;
			boolean result = false;

			// With filtering on, the entry is shown only if saveHistory returns a positive count;
			// a null or zero count, or any exception, ends here. With filtering off, no history is
			// written.
			if (filterEnabled) {
				try {
					Integer savedCount = null;
					PushHistoryManager.getInstance();
					savedCount = PushHistoryManager.saveHistory(context, message, messageBody);

					if (savedCount != null && savedCount > 0) {
						result = true;
					}
				} catch (Exception e) {
					return;
				}
			} else {
				result = true;
			}

			if (result == false) {
				return;
			}

			// An empty or null title falls back to the chat id.
			String msgTitle = StringUtils.isNotEmpty(message.title) ? message.title
					: null;
			if (msgTitle == null) {
				msgTitle = message.chatId;
			}

			final PushMessage pushNotificationData = new PushMessage(
					message.chatId, msgTitle, messageBody, message.pushId,
					message.groupId);
			PushNotificationManager.showImmediately(pushNotificationData,
					filterEnabled);
		} else {
			ExecutorType executorType = ExecutorType.BASEACTIVITY;
			// Every other type goes to PushMessageTask, which composes the text itself and ends by
			// calling dispatch.
			ThreadPoolManager.executeCommon(new PushMessageTask(this,message, context, filterEnabled, type));
		}
	}

	final void dispatch(Context context, SaveTaskListener message,
			boolean isNotification, int delay, boolean filterEnabled) {
		if (context == null || message == null) {
			return;
		}

		// Stored before the filter check, so the getters reflect this message even when no fetch
		// is requested.
		pendingMessage = message;

		if (filterEnabled) {
			ScheduledFetchManager.getInstance().onReceivePush(
					message.timestamp, delay, isNotification);
		}
	}

	public final long getReceivedTime() {
		// Receive times of zero or less are reported as 0.
		if (pendingMessage == null || pendingMessage.receivedTime <= 0) {
			return 0;
		}
		return pendingMessage.receivedTime;
	}

	public final long getServerTime() {
		return pendingMessage != null ? pendingMessage.serverTime : 0;
	}

	public final String getServiceName() {
		// Looks the type up again from the stored code and returns its code string.
		return pendingMessage != null ? PushType.fromCode(pendingMessage.typeCode).getCode() : null;
	}

	public final PushProvider getProvider() {
		return pendingMessage != null ? pendingMessage.provider : null;
	}
}
