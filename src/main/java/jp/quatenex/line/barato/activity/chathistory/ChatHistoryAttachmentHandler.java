/*
 * Turns attachment panel actions on the current chat into sends, member invitations or launches of
 * other screens. Most send methods follow one pattern: they read the chat id from
 * ChatHistoryManager and return if it is empty, close the sticker panel, show the network toast,
 * and hand the payload to the MessageSender singleton with the activity's viewport controller;
 * media senders then tell MediaSendManager. Video paths check duration and size before sending.
 * Video capture stores a timestamp in the activity's tempCameraId, which sendFile and
 * getLastTimestamp read back; -1 marks a failed start.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import unnamed.ChatRoomType;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.OfficialAccountMediaLogger;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VideoPlayer;
import jp.quatenex.line.barato.activity.choosemember.MemberCountText;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberType;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogState;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.myhome.android.model.GroupSourceType;
import unnamed.ApiClient;
import unnamed.ChatRoomSettings2;
import unnamed.Buddy;
import unnamed.ChatType;
import unnamed.ContactDao;
import unnamed.ChatBo;
import unnamed.ContentType;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ImageFileException;
import unnamed.InviteIntoGroupHandler;
import unnamed.InviteIntoRoomHandler;
import unnamed.StorageUtils;
import unnamed.StringUtils;
import jp.quatenex.myhome.android.activity.MyHomeLauncher;
import unnamed.VideoInfoUtils;
import unnamed.MessageSender;
import unnamed.GroupHomeNavigator;




/**
 * Carries out attachment panel actions (sending media, inviting members, starting capture) for the
 * chat shown in the ChatHistoryActivity, reading the current chat from ChatHistoryManager.
 */
public final class ChatHistoryAttachmentHandler extends ChatHistoryResultHandler
{
    /**
     * Typed as the concrete ChatHistoryActivity so the handler can reach the activity's helper,
     * views, uiHandler and tempCameraId directly.
     */
    final ChatHistoryActivity activity;
    
    protected ChatHistoryAttachmentHandler(ChatHistoryActivity paramChatHistoryActivity)
    {
        super(paramChatHistoryActivity);
        this.activity = paramChatHistoryActivity;
    }
    
    /**
     * Adds chosen member ids to the current chat, and what happens depends on the chat type. A
     * room gets a server invite. A one-to-one chat is replaced by a new chat screen for the peer
     * plus the chosen ids. A group gets an invite after a member cap check. A finishing activity,
     * null or empty input, missing state, or a missing room id or chat type ends the call without
     * any message.
     */
    @Override
    protected final void shareToChats(String[] paramArrayOfString)
    {
        if (this.activity.isFinishing() || paramArrayOfString == null || paramArrayOfString.length == 0)
            return;
        ChatHistoryState localChatHistoryListener = ChatHistoryManager.getState();
        if (localChatHistoryListener == null)
            return;
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // SINGLE case appends the current peer id.
        ArrayList localArrayList = new ArrayList(Arrays.asList(paramArrayOfString));
        ChatHistoryRequest localChatHistoryRequest = localChatHistoryListener.getRequest();
        String str = localChatHistoryListener.getRoomId();
        ChatType localChatKind = localChatHistoryListener.getChatType();
        if ((str == null) || (localChatKind == null))
            return;
        switch (localChatKind)
        {
        case ROOM:
            this.activity.helper.showProgress();
            // Progress is shown first, and InviteIntoRoomCallback gets the UI handler and the
            // original request to use when ApiClient finishes the task.
            InviteIntoRoomHandler localInviteIntoRoomTask = new InviteIntoRoomHandler(str, localArrayList, new InviteIntoRoomCallback(this, this.activity.uiHandler, localChatHistoryRequest));
            ApiClient.getInstance().execute(localInviteIntoRoomTask);
            return;
        case SINGLE:
            // The current chat id is appended after the chosen ids, so peer A with chosen B and C
            // opens a chat for mids [B, C, A].
            localArrayList.add(str);
            // This screen is finished before the new chat screen starts, so the old one-to-one
            // chat does not stay on the back stack.
            this.activity.finish();
            String[] arrayOfString = (String[])localArrayList.toArray(new String[0]);
            Intent localIntent = ChatHistoryActivity.createIntent(this.activity, ChatHistoryRequest.ofMids(arrayOfString));
            this.activity.startActivity(localIntent);
            return;
        case GROUP:
            ChatHistoryState localChatHistoryListener2 = ChatHistoryManager.getState();
            // current members plus the owner, plus the newly chosen ones
            int k = (localChatHistoryListener2 != null
                    ? ((localChatHistoryListener2.members != null) && (localChatHistoryListener2.members.size() > 0) ? localChatHistoryListener2.members.size() + 1 : 1)
                    : 0) + paramArrayOfString.length;
            MemberCountText localChooseMemberConfig = MemberCountText.create(ChooseMemberType.GROUP);
            // Worked case: 3 listed members give 3 + 1 = 4, and choosing 2 more makes k = 6. If
            // the GROUP cap from MemberCountText is lower, the count text alert is shown and no
            // invite is sent. An empty or null member list counts as 1, and missing state counts
            // as 0.
            if (k > localChooseMemberConfig.getMemberCount())
            {
                DialogUtil.showAlert(this.activity, null, localChooseMemberConfig.getCountText(this.activity.getResources()), null);
                return;
            }
            this.activity.helper.showProgress();
            ApiClient.getInstance().execute(new InviteIntoGroupHandler(str, localArrayList, new InviteIntoGroupCallback(this, this.activity.uiHandler)));
            return;
        default:
            return;
        }
    }

    /**
     * Unlike the media senders, this method does not notify MediaSendManager.
     */
    @Override
    protected final void sendLocation(Location paramLocation)
    {
        String str = ChatHistoryManager.getChatId();
        // With a null or empty chat id nothing happens; even the panel stays open.
        if (!StringUtils.isNotEmpty(str))
            return;
        dismissPanel();
        this.activity.showNetworkToast();
        MessageSender.getInstance().sendLocation(paramLocation, str, this.activity.viewportController);
    }

    @Override
    protected final void sendVideo(Uri paramUri)
    {
        String str = ChatHistoryManager.getChatId();
        if (!StringUtils.isNotEmpty(str))
            return;
        dismissPanel();
        this.activity.showNetworkToast();
        MessageSender.getInstance().sendImageFromGallery(paramUri, str, this.activity.viewportController);
        MediaSendManager.getInstance().onMediaSent();
    }

    @Override
    protected final void sendImages(ArrayList paramArrayList)
    {
        String str = ChatHistoryManager.getChatId();
        if (!StringUtils.isNotEmpty(str))
            return;
        dismissPanel();
        // The toast is shown again for each image, so three URIs give three toasts and three
        // sends, but MediaSendManager is told only once for the whole batch.
        for (Uri localUri : (ArrayList<Uri>)paramArrayList)
        {
            this.activity.showNetworkToast();
            MessageSender.getInstance().sendImageFromGallery(localUri, str, this.activity.viewportController);
        }
        MediaSendManager.getInstance().onMediaSent();
    }

    /** One image, sent as a batch of one. */
    final void sendImage(Uri paramUri)
    {
        ArrayList<Uri> images = new ArrayList<Uri>();
        images.add(paramUri);
        sendImages(images);
    }

    @Override
    protected final void sendBitmap(Bitmap paramBitmap)
    {
        String str = ChatHistoryManager.getChatId();
        if (!StringUtils.isNotEmpty(str))
            return;
        dismissPanel();
        this.activity.showNetworkToast();
        MessageSender.getInstance().sendBitmap(paramBitmap, str, this.activity.viewportController);
        MediaSendManager.getInstance().onMediaSent();
    }

    @Override
    @Deprecated
    protected final void sendFile(Uri paramUri)
    {
        String str = ChatHistoryManager.getChatId();
        if (!StringUtils.isNotEmpty(str))
            return;
        dismissPanel();
        this.activity.showNetworkToast();
        // Passes the activity's tempCameraId along with the uri. That value is the timestamp
        // startVideoCapture stores, or -1 after a failed start.
        MessageSender.getInstance().sendImageByCamera(paramUri, this.activity.tempCameraId, str, this.activity.viewportController);
        MediaSendManager.getInstance().onMediaSent();
    }

    /**
     * Sends a video that comes back from capture, after resolving its uri and checking duration,
     * size and free storage. Each failed check shows an alert and stops. The panel is dismissed
     * before any check, so it closes even when the video is rejected.
     */
    @Override
    protected final void sendValidatedVideo(Uri paramUri)
    {
        String str = ChatHistoryManager.getChatId();
        if (!StringUtils.isNotEmpty(str))
            return;
        dismissPanel();
        if (paramUri == null)
        {
            DialogUtil.showAlertById(this.activity, 2131166186, null);
            return;
        }
        // A file: uri is replaced by the matching MediaStore content uri, found by looking up its
        // path in the _data column; the row's first column is taken as the id. If no row matches,
        // the uri becomes null and the alert below is shown.
        if (paramUri.getScheme().equals("file"))
        {
            try
            {
                String path = paramUri.getPath();
                Cursor localCursor = this.activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data=?", new String[] { path }, null);
                if (localCursor.moveToNext())
                {
                    int i = localCursor.getInt(0);
                    paramUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, i);
                }
                else
                {
                    paramUri = null;
                }
                localCursor.close();
            }
            catch (Exception localException)
            {
                // the lookup failed, so the original uri is used as it is
            }
        }
        if (paramUri == null)
        {
            DialogUtil.showAlertById(this.activity, 2131166186, null);
            return;
        }
        Map localMap = VideoInfoUtils.getVideoInfo(this.activity, paramUri);
        // These limits match isVideoValid: a duration above 91000 or a size above 246579200 shows
        // the same alert.
        if (VideoInfoUtils.getDuration(localMap) > 91000L)
        {
            DialogUtil.showAlert(this.activity, null, this.activity.getResources().getString(2131166181), null);
            return;
        }
        if (VideoInfoUtils.getFileSize(localMap) > 246579200L)
        {
            DialogUtil.showAlert(this.activity, null, this.activity.getResources().getString(2131166181), null);
            return;
        }
        // Unlike isVideoValid, this path also checks free storage against the file size, and it
        // does not check the MIME type.
        if (!VideoInfoUtils.hasEnoughStorage(VideoInfoUtils.getFileSize(localMap)))
        {
            DialogUtil.showAlert(this.activity, null, this.activity.getResources().getString(2131166185), null);
            return;
        }
        this.activity.showNetworkToast();
        MessageSender.getInstance().sendMovieByCamera(paramUri, str, this.activity.viewportController);
        MediaSendManager.getInstance().onMediaSent();
    }

    /**
     * isVideoValid shows its own alert on failure, so a false result only returns. The panel has
     * already been dismissed at that point.
     */
    @Override
    protected final void sendVideoFromGallery(Uri paramUri)
    {
        String str = ChatHistoryManager.getChatId();
        if (!StringUtils.isNotEmpty(str))
            return;
        dismissPanel();
        if (!isVideoValid(this.activity, paramUri))
            return;
        this.activity.showNetworkToast();
        MessageSender.getInstance().sendMovieFromGallery(paramUri, str, this.activity.viewportController);
        MediaSendManager.getInstance().onMediaSent();
    }

    /**
     * Closes the sticker panel through the input view, if there is one. Each send method here
     * calls it after the chat id check and before validating or sending.
     */
    private final void dismissPanel()
    {
        if (this.activity.chatInputView != null)
            this.activity.chatInputView.hideStickerPanel(false);
    }

    /**
     * Reloads the room's skin setting by title into its note, then clears the activity's cached
     * chatSkin before re-applying the current orientation, so that pass does not see the old
     * cached skin. Without a room it does nothing.
     */
    @Override
    protected final void resetPreview()
    {
        ChatRoomSettings2 localChat = ChatHistoryManager.getRoom();
        if (localChat == null)
            return;
        localChat.setNote(ChatBo.getSkinSetting(localChat.getTitle()));
        this.activity.chatSkin = null;
        this.activity.applyOrientation(this.activity.currentOrientation);
    }

    /**
     * Stores the flag in the shared state when state exists, but always passes it to the
     * presenter.
     */
    @Override
    protected final void setRefreshing(boolean paramBoolean)
    {
        ChatHistoryState localChatHistoryListener = ChatHistoryManager.getState();
        if (localChatHistoryListener != null)
            localChatHistoryListener.refreshing = paramBoolean;
        this.activity.getChatHistoryPresenter().setRefreshing(paramBoolean);
    }

    @Override
    protected final void hideList()
    {
        this.activity.contentsView.release();
    }

    /**
     * Sends a contact by id. When no display name is given, the name is read from the contact row
     * in the writable main database on the calling thread.
     */
    @Override
    protected final void sendFileNamed(String paramString1, String paramString2)
    {
        String str = ChatHistoryManager.getChatId();
        if (!StringUtils.isNotEmpty(str))
            return;
        dismissPanel();
        this.activity.showNetworkToast();
        if (paramString2 == null)
            paramString2 = ContactDao.getContactById(DatabaseManager.getWritable(DbType.MAIN), paramString1).getName();
        MessageSender.getInstance().sendContact(paramString1, paramString2, str, this.activity.viewportController);
    }

    /**
     * startVideoCapture sets this value to the current time, or to -1 when the capture start
     * fails.
     */
    @Override
    protected final long getLastTimestamp()
    {
        return this.activity.tempCameraId;
    }

    /**
     * Starts the system video capture activity with request code 8 and stores the current time in
     * tempCameraId before anything else. Fast scroll and the keyboard are turned off first. If
     * external storage is missing, or no activity handles the intent, tempCameraId is reset to -1
     * and an error is shown.
     */
    final void startVideoCapture()
    {
        this.activity.contentsView.setFastScrollEnabled(false);
        this.activity.chatInputView.hideKeyboard();
        try
        {
            this.activity.tempCameraId = System.currentTimeMillis();
            ChatHistoryActivity localChatHistoryActivity = this.activity;
            long l = this.activity.tempCameraId;
            // Storage is checked before the foreground flag is set. When storage is missing, the
            // flag is cleared and ImageFileException jumps to the storage error branch.
            if (!StorageUtils.isExternalAvailable())
            {
                PushDialogState.clearForeground();
                throw new ImageFileException();
            }
            PushDialogState.setForeground();
            Intent localIntent = new Intent("android.media.action.VIDEO_CAPTURE");
            // The quality and size extras are skipped for one manufacturer string. The size cap
            // equals the byte limit checked in sendValidatedVideo, while the duration limit of 90,
            // in seconds for this platform extra, is always set.
            if (!Build.MANUFACTURER.equals("ZTE"))
            {
                localIntent.putExtra("android.intent.extra.videoQuality", 1);
                localIntent.putExtra("android.intent.extra.sizeLimit", 246579200L);
            }
            localIntent.putExtra("android.intent.extra.durationLimit", 90);
            localChatHistoryActivity.startActivityForResult(localIntent, 8);
            // The lock skip and the capture notice come after startActivityForResult, so they run
            // only when the launch did not throw.
            PassLockManager.getInstance().skipNextLock();
            MediaSendManager.getInstance().onCaptureStarted();
        }
        catch (ImageFileException localImageFileException)
        {
            this.activity.tempCameraId = -1L;
            this.activity.clearStateHolder.showStorageError(this.activity);
        }
        catch (ActivityNotFoundException localActivityNotFoundException)
        {
            // Unlike the storage branch, this branch clears the foreground flag itself, because
            // setForeground had already run.
            PushDialogState.clearForeground();
            this.activity.tempCameraId = -1L;
            DialogUtil.showMessage((Context)this.activity, this.activity.getString(2131166002), (DialogInterface.OnClickListener)null);
        }
    }

    /**
     * Opens VideoPlayer for a video message. officialAccount is true whenever the chat info is a
     * buddy. For a received buddy video, a LogInfo is also built. uploadCompleted is true for the
     * received, upload-complete and sent states.
     */
    protected final void openVideoPlayer(long paramLong, String paramString1, String paramString2, String paramString3, SendState paramMessageDeliveryState, Buddy paramChatInfo, String paramString4)
    {
        boolean bool = false;
        OfficialAccountMediaLogger.LogInfo localLogInfo = null;
        if (paramChatInfo != null && paramChatInfo.isBuddy())
        {
            if (paramMessageDeliveryState == SendState.RECEIVED)
            {
                try
                {
                    // The download URL's path is used when a URL is given, and the server id
                    // otherwise; for example, a URL with path /a/b gives /a/b. A malformed URL
                    // throws, which leaves no log info but still sets the flag.
                    String str = paramString3 != null ? new URL(paramString3).getPath() : paramString1;
                    localLogInfo = new OfficialAccountMediaLogger.LogInfo(str, 0, paramChatInfo.getProfileId(), null);
                    bool = true;
                }
                catch (Exception localException)
                {
                    localException.printStackTrace();
                    bool = true;
                }
            }
            else
            {
                bool = true;
            }
        }
        Intent localIntent = new Intent(this.activity, VideoPlayer.class);
        localIntent.putExtra("localPath", paramString2);
        localIntent.putExtra("localMessageId", paramLong);
        localIntent.putExtra("severId", paramString1);
        localIntent.putExtra("serviceName", "talk");
        localIntent.putExtra("objectStorageName", "m");
        localIntent.putExtra("contentType", ContentType.VIDEO.getValue());
        localIntent.putExtra("viewMode", ChatRoomType.LINE.toString());
        localIntent.putExtra("downloadUrl", paramString3);
        localIntent.putExtra("obsPopInfo", paramString4);
        localIntent.putExtra("uploadCompleted", (paramMessageDeliveryState == SendState.RECEIVED) || (paramMessageDeliveryState == SendState.COMPLETE_UPLOAD) || (paramMessageDeliveryState == SendState.SENT));
        localIntent.setType("video/*");
        localIntent.putExtra("officialAccount", bool);
        localIntent.putExtra("chatId", ChatHistoryManager.getChatId());
        if (localLogInfo != null)
            localIntent.putExtra("oaLogInfo", localLogInfo);
        this.activity.startActivity(localIntent);
    }

    /**
     * Returns true only when the uri is non-null, a MIME type is found, and both duration and size
     * are within the limits. The checks run in that order, and the first failure shows its own
     * alert on the given activity.
     */
    public static boolean isVideoValid(Activity paramActivity, Uri paramUri)
    {
        boolean bool = false;
        if (paramUri == null)
        {
            DialogUtil.showAlertById(paramActivity, 2131166186, null);
        }
        else
        {
            Map localMap = VideoInfoUtils.getVideoInfo(paramActivity, paramUri);
            if (VideoInfoUtils.getMimeType(localMap) == null)
            {
                DialogUtil.showAlertById(paramActivity, 2131166351, null);
            }
            else if (VideoInfoUtils.getDuration(localMap) > 91000L)
            {
                DialogUtil.showAlert(paramActivity, null, paramActivity.getResources().getString(2131166181), null);
            }
            else if (VideoInfoUtils.getFileSize(localMap) > 246579200L)
            {
                DialogUtil.showAlert(paramActivity, null, paramActivity.getResources().getString(2131166181), null);
            }
            else
            {
                bool = true;
            }
        }
        return bool;
    }

    /**
     * Does nothing when there is no chat id, or when the chat type is not SINGLE or GROUP. SINGLE
     * opens the group home note and GROUP opens the timeline, both with TALKROOM as the source.
     */
    protected final void postToTimeline()
    {
        String str = ChatHistoryManager.getChatId();
        if (str != null)
            switch (ChatHistoryManager.getChatType())
            {
            case SINGLE:
                GroupHomeNavigator.openGroupHomeNote(this.activity, str, false, GroupSourceType.TALKROOM);
                return;
            case GROUP:
                MyHomeLauncher.startTimeline(this.activity, str, true, GroupSourceType.TALKROOM);
                return;
            default:
                return;
            }
    }

    @Override
    protected final void scrollToLatest()
    {
        this.activity.contentsView.setPositionToBottom(0);
    }
}
