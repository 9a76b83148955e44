/*
 * Binder stub that serves a watch companion. It registers watch callbacks in the service's list,
 * exposes push counts, messages and settings, and sends texts and stickers to chats. Profile-image
 * and sticker-image requests are answered asynchronously through the service's dispatchStatus and
 * dispatchProgress rather than by return value. Sends complete through ChatHistoryCallbackForWatch
 * and sticker downloads through ImageLoadCallback. applyPushSetting blocks on a latch until
 * NotificationCallbackForWatch reports.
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
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ContactDao;
import unnamed.EventReporter;
import unnamed.GroupDatabase;
import unnamed.MessageSender;
import unnamed.MovieException;
import unnamed.NotificationSettings;
import unnamed.SettingFlag;
import unnamed.UpdateSettingsTask;
import unnamed.SharedExecutor;
import unnamed.StickerCache;
import unnamed.StickerContentRequest;
import unnamed.StickerFiles;
import unnamed.TaskExecutor;

public final class LineAccessStubForWatch extends LineAccessForWatchStub
{
    final LineAccessServiceForWatch service;
    final Context context;
    /**
     * Created lazily on the main looper by applyPushSetting and read by
     * ChatHistoryCallbackForWatch for error toasts.
     */
    Handler handler;

    /**
     * The second argument is also a LineAccessServiceForWatch, kept only as a Context.
     */
    public LineAccessStubForWatch(LineAccessServiceForWatch serviceForWatch, LineAccessServiceForWatch context)
    {
        this.service = serviceForWatch;
        this.context = context;
    }

    @Override
    public final boolean isServiceActive()
    {
        return ApplicationHolder.getApplication().isActive();
    }

    @Override
    public final void registerCallback(LineAccessForWatchCallback callback)
    {
        // Null callbacks are ignored rather than passed to the list.
        if (callback != null) {
            service.callbacks.register(callback);
        }
    }

    @Override
    public final void unregisterCallback(LineAccessForWatchCallback callback)
    {
        if (callback != null) {
            service.callbacks.unregister(callback);
        }
    }

    @Override
    public final int getPushCount()
    {
        return PushManager.getInstance().getPushCount();
    }

    @Override
    public final PushMessageForWatch getPushMessage(int pushToken)
    {
        return PushManager.getInstance().getPushMessage(ApplicationHolder.getApplication(), pushToken);
    }

    @Override
    public final void login(String mid, String smsMessage)
    {
        // Sends the second argument as a text message to the chat identified by mid; the callback
        // is bound to that same chat id.
        MessageSender.getInstance().sendText(smsMessage, mid, new ChatHistoryCallbackForWatch(this, mid));
    }

    @Override
    public final void sendMessage(String mid, long stickerId, long packageId, long senderId)
    {
        StickerInfo stickerInfo = new StickerInfo();
        stickerInfo.setStickerId(stickerId);
        stickerInfo.setPackageId(packageId);
        // The fourth argument is stored as the sticker's version.
        stickerInfo.setVersion(senderId);
        MessageSender.getInstance().sendSticker(stickerInfo, mid, new ChatHistoryCallbackForWatch(this, mid));
        // The analytics event is sent right after the send is queued, before its result is known.
        EventReporter.send(AnalyticsEvent.ANDROID_ADDON_GALAXY_GEAR_SEND_STICKER);
    }

    @Override
    public final void clearPushMessages()
    {
        PushDialogManager.getInstance().dismiss();
        PushManager.getInstance().clearPushMessages();
    }

    @Override
    public final void updateUser(String picturePath, String targetMid)
    {
        File profileImage = null;
        // This is true only when picturePath is non-null and equal to targetMid. It only
        // suppresses the group lookup; the friend lookup still runs first.
        boolean isGroupChat = picturePath != null  && picturePath.equals(targetMid);
        // Friends are checked first in the main database, and their image comes from the local
        // file for picturePath. Example: a target that is neither a friend nor a group leaves
        // profileImage null.
        if (ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), targetMid) != null) {
            try {
                profileImage = ChatDirectoryUtils.getLocalFile(picturePath);
            } catch (MovieException e) {
                e.printStackTrace();
            }
        }
        else if (!isGroupChat && GroupDatabase.getGroup(targetMid) != null) {
            try {
                profileImage = ChatDirectoryUtils.getGroupImageFile(picturePath, false);
            } catch (MovieException e) {
                e.printStackTrace();
            }
        }

        // Only an existing regular file is reported by path; otherwise null is sent, so either way
        // the watch gets one dispatchStatus for the pair.
        if (profileImage != null && profileImage.isFile() && profileImage.exists()) {
            this.service.dispatchStatus(picturePath, targetMid, profileImage.getPath());
        }
        else {
            this.service.dispatchStatus(picturePath, targetMid, null);
        }
    }

    @Override
    public final void markRead(long stickerId, long packageId, long version)
    {
        // A cached package version greater than zero replaces the caller's version. The default of
        // -1 means it is not cached, which leaves the argument as given.
        long v = StickerCache.getInstance().getPackageVersion(packageId, -1);
        if (v > 0) {
            version = v;
        }
        
        StickerInfo info;
        File f;
        // Sticker info is looked up only for package 1 at version 100, because the condition
        // short-circuits. If it is cached, the frame count is sent in place of a path; for
        // example, three frames dispatch "3". Every other sticker uses its local file or an
        // asynchronous download.
        if (packageId != 1 || version != 100 || (info = StickerCache.getInstance().getStickerInfo(stickerId)) == null) {
            f = LineAccessStubForWatch.getStickerFile(stickerId, packageId);
            if (f != null && f.exists()) {
                this.service.dispatchProgress(stickerId, packageId, version, f.getPath());
            }
            else {
                // The download runs on the task executor, so this method returns before
                // ImageLoadCallback dispatches the result.
                TaskExecutor.getInstance().execute(StickerContentRequest.create(packageId, version, stickerId, null), new ImageLoadCallback(this, stickerId, packageId, version));
            }
        }
        else {
            this.service.dispatchProgress(stickerId, packageId, version, String.valueOf(info.getFrameCount()));
        }
    }
    
    
    /**
     * Turns any exception from the file lookup into null, so callers must check for null.
     */
    static File getStickerFile(long stickerId, long packageId)
    {
        try {
            return StickerFiles.getStickerFile(packageId, stickerId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    
    @Override
    public final boolean isPushEnabled()
    {
        return NotificationSettings.getInstance().isAllNotificationsOn();
    }

    @Override
    public final int applyPushSetting(boolean bl)
    {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        // The one-element array lets the callback write its outcome back to this frame; the
        // callback sets 0 on success and 1 on error.
        final int[] x = new int[1];
        CountDownLatch countDownLatch = new CountDownLatch(1);
        SharedExecutor.getInstance().execute(new UpdateSettingsTask(SettingFlag.NOTIFICATION_ENABLE, String.valueOf(bl),
            new NotificationCallbackForWatch(this, handler, bl, countDownLatch, x)));
        try {
            // This blocks the binder thread until the callback counts down. An interrupt ends the
            // wait early, and x[0] is returned as it stands, 0 if nothing has written it.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }
        return x[0];
    }

    @Override
    public final void setPushEnabled(boolean bl) {
        PushManager.getInstance().setPushEnabled(bl);
    }

}
