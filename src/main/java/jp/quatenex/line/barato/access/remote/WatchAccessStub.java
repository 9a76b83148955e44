/*
 * Implements the remote-service interface for a bound client. It exposes registration and
 * notification state and the queued push messages, and it sends text and stickers to a chat. Send
 * results arrive through ChatHistoryCallbackForWatch for that chat. Profile and sticker image
 * requests are answered through the service's notify methods, in some cases after an asynchronous
 * download. updateNotificationSetting blocks until its settings update calls back.
 */
package jp.quatenex.line.barato.access.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogManager;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.service.push.PushManager;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsLogger;
import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.ChatRoomCache;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.TaskExecutor;
import unnamed.GroupDao;
import unnamed.ImageFileException;
import unnamed.MessageSender;
import unnamed.PreferenceUtil;
import unnamed.SettingFlag;
import unnamed.StickerContentRequest;
import unnamed.StickerFiles;
import unnamed.StickerCache;
import unnamed.UpdateSettingsTask;
import unnamed.EventReporter;

public final class WatchAccessStub extends LineAccessForWatchStub
{
	final LineAccessServiceForWatch service;
	final Context context;
	/**
	 * The handler is created on the first notification update, bound to the main looper, and
	 * reused after that.
	 */
	Handler mainHandler;

	public WatchAccessStub(LineAccessServiceForWatch owner, LineAccessServiceForWatch serviceContext)
	{
		service = owner;
		context = serviceContext;
	}

	public final boolean isRegistrationCompleted()
	{
		return PreferenceUtil.isRegistered();
	}

	public final void registerCallback(LineAccessForWatchCallback callback)
	{
		if(callback != null)
			service.callbacks.register(callback);
	}

	public final void unregisterCallback(LineAccessForWatchCallback callback)
	{
		if(callback != null)
			service.callbacks.unregister(callback);
	}

	public final int getPushMessageCount()
	{
		return PushManager.getInstance().getPushCount();
	}

	/**
	 * The index is passed straight to PushManager, which decides how out-of-range values are
	 * handled.
	 */
	public final PushMessageForWatch getPushMessage(int index)
	{
		PushManager store = PushManager.getInstance();
		return store.getPushMessage(ApplicationHolder.getInstance(), index);
	}

	public final void sendTextMessage(String chatId, String text)
	{
		MessageSender.getInstance().sendText(text, chatId, new ChatHistoryCallbackForWatch(this, chatId));
	}

	public final void sendSticker(String chatId, long stickerId, long packageId, long packageVersion)
	{
		StickerInfo stickerinfo = new StickerInfo();
		stickerinfo.setStickerId(stickerId);
		stickerinfo.setPackageId(packageId);
		stickerinfo.setPackageVersion(packageVersion);
		MessageSender imageloader = MessageSender.getInstance();
		ChatHistoryCallbackForWatch callback = new ChatHistoryCallbackForWatch(this, chatId);
		// Send result is reported through ChatHistoryCallbackForWatch for this chatId.
		imageloader.sendSticker(stickerinfo, chatId, callback);
		EventReporter.send(AnalyticsEvent.ANDROID_ADDON_GALAXY_GEAR_SEND_STICKER);
	}

	public final void clearPushMessages()
	{
		// Open push dialogs are dismissed before the stored messages are cleared.
		PushDialogManager.getInstance().dismissAll();
		PushManager.getInstance().clearPushMessages();
	}

	/**
	 * A chat found in the main database uses the one-argument profile file lookup. Otherwise, when
	 * id differs from chatId and a group exists for chatId, the group variant is used. In any
	 * other case there is no file. The caller is always answered with a path, or with null when
	 * the file is missing or not a regular file. A null id makes sameId false.
	 */
	public final void requestProfileImage(String id, String chatId)
	{
		boolean sameId;
		if(id != null && id.equals(chatId))
			sameId = true;
		else
			sameId = false;
		File file;
		if(ChatRoomCache.findChat(DatabaseManager.getWritable(DbType.MAIN), chatId) != null)
		{
			try
			{
				file = ChatDirectoryUtils.getProfileImageFile(id);
			}
			catch(ImageFileException imagefileexception)
			{
				imagefileexception.printStackTrace();
				file = null;
			}
		} else
		if(!sameId && GroupDao.findGroup(chatId) != null)
		{
			try
			{
				file = ChatDirectoryUtils.getProfileImageFile(id, true);
			}
			catch(ImageFileException imagefileexception)
			{
				imagefileexception.printStackTrace();
				file = null;
			}
		} else
		{
			file = null;
		}
		if(file != null && file.isFile() && file.exists())
			service.notifyProfileImage(id, chatId, file.getPath());
		else
			service.notifyProfileImage(id, chatId, null);
	}

	public final void requestStickerImage(final long stickerId, final long stickerOption, final long formatFromServer)
	{
		// The format is the cached value for stickerOption when it is positive, else the server's.
		// For example, an uncached option (default -1) with server format 100 gives 100. With
		// option 1 and format 100, a known sticker is answered with its resource id as a string
		// instead of a file path.
		final long format = StickerCache.getInstance().getOrDefault(stickerOption, -1);
        final long format2 = format > 0L ? format : formatFromServer;
		if(stickerOption == 1L && format2 == 100L)
		{
			StickerInfo info = StickerCache.getInstance().getSticker(stickerId);
			if(info != null)
			{
				service.notifyStickerImage(stickerId, stickerOption, format2, String.valueOf(info.getResourceId()));
				return;
			}
		}
		File file = getCachedStickerFile(stickerId, stickerOption);
		if(file != null && file.exists())
		{
			service.notifyStickerImage(stickerId, stickerOption, format2, file.getPath());
			return;
		} else
		{
            // With no cached file, a download request is queued and StickerDownloadCallback
            // answers the caller later; this method returns at once.
            TaskExecutor.getInstance().execute(
                    StickerContentRequest.create(stickerOption, format2, stickerId, null),
                    new StickerDownloadCallback(this, stickerId, stickerOption, format2));
			return;
		}
	}

	/**
	 * Returns null when the lookup throws any exception, after printing its stack trace.
	 */
	static File getCachedStickerFile(long stickerId, long stickerOption) {
		try {
			return StickerFiles.getStickerFile(stickerOption, stickerId);
		} catch (ImageFileException e) {
            e.printStackTrace();
            return null;
		} catch(Exception exception) {
            exception.printStackTrace();
		}
		return null;
	}

	public final boolean isNotificationEnabled()
	{
		AppSettings.getInstance();
		return AppSettings.isNotificationEnabled();
	}

	/**
	 * Sends the setting change through ApiClient and then waits on the latch, with no timeout,
	 * until NotificationCallbackForWatch releases it. The callback's value in result[0] is
	 * returned; it stays 0 if the callback never writes it, or if an interrupt ends the wait
	 * first.
	 */
	public final int updateNotificationSetting(boolean flag)
	{
		if(mainHandler == null)
			mainHandler = new Handler(Looper.getMainLooper());
		CountDownLatch countdownlatch = new CountDownLatch(1);
		int result[] = new int[1];
		ApiClient.getInstance().execute(new UpdateSettingsTask(SettingFlag.NOTIFICATION_ENABLE, String.valueOf(flag), new NotificationCallbackForWatch(this, mainHandler, flag, countdownlatch, result)));
		try
		{
			countdownlatch.await();
		}
		catch(InterruptedException interruptedexception) { }
		return result[0];
	}

	/**
	 * Only PushManager's local push flag changes here; no server request is made.
	 */
	public final void setWatchNotificationEnabled(boolean flag)
	{
		PushManager.getInstance().setPushEnabled(flag);
	}

}
