/*
 * Background task that uploads a replacement picture for an existing group and reports to
 * UpdateGroupActivity. It registers a local preview, streams the file to the group's full-size
 * profile image URL, and on success drops the cached bitmap and saves the image locally. Failures
 * are logged, and the result goes to onUpdateCompleted instead of separate success and error
 * callbacks. The group row is written only when no name is supplied.
 */
package jp.quatenex.line.barato.activity.group;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageSize;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.ImageType;

import unnamed.ProfileStore;
import unnamed.BitmapCacheKey;
import unnamed.BitmapCacheManager;
import unnamed.GroupDao;
import unnamed.AccountManager;
import unnamed.ImageUrls;
import unnamed.MediaUploader;
import unnamed.UploadResult;
import unnamed.UploadRequest;
import unnamed.ImageFileManager;
import unnamed.ImageFileException;
import unnamed.ServiceException;
import org.apache.thrift.TException;

// Referenced classes of package jp.quatenex.line.barato.activity.group:
//            UpdateGroupActivity

final class UpdateGroupImageTask
    implements Runnable
{

    final UpdateGroupActivity owner;
    final String groupId;
    final Uri imageUri;
    /**
     * Name given by the caller; only a null or empty value makes this task write the group row
     * itself.
     */
    final String name;

    UpdateGroupImageTask(UpdateGroupActivity updategroupactivity, String groupId, Uri uri, String name)
    {
        super();
        owner = updategroupactivity;
        this.groupId = groupId;
        imageUri = uri;
        this.name = name;
    }

    /**
     * Uploads the image for groupId and calls onUpdateCompleted exactly once; a null argument
     * means success, otherwise TException or ServiceException.
     */
    @Override
    public final void run()
    {
        LineApplication lineapplication = ApplicationHolder.get();
        MediaUploader uploader = new MediaUploader(lineapplication, AccountManager.getInstance().getAccessKey(), ImageUrls.getProfileImageUrl(groupId, ImageSize.FULL));
        // Set on every path: to the upload result, or to null when the file cannot be opened.
        UploadResult uploadresult;
        try
        {
            // Only the URI's path is used, so the URI must point at a local file.
            File file = new File(imageUri.getPath());
            try
            {
                ChatDirectoryUtils.registerPreview(groupId, ChatDirectoryUtils.buildPreviewPath(ImageType.IMAGE_GROUP_PREVIEW, Uri.parse(file.getAbsolutePath())));
            }
            catch (Exception exception)
            {
                // caching the preview is best-effort
            }
            // The stream and the byte count from file.length(), narrowed to int, form the upload
            // request.
            uploadresult = uploader.upload(new UploadRequest(new FileInputStream(file), (int)file.length()));
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            Log.w("UpdateGroupTaskExecutor", "failed upload image.", filenotfoundexception);
            // Null shares the branch below with a null result from upload, so both become a
            // ServiceException.
            uploadresult = null;
        }
        if (uploadresult == null)
        {
            // Reached both after the FileNotFoundException above and when upload itself returns
            // null.
            Log.e("UpdateGroupTaskExecutor", "failed upload image. cause is unknown.");
            owner.onUpdateCompleted(new ServiceException());
            return;
        }
        switch (uploadresult.getStatus())
        {
        // No network is reported as TException, other non-success statuses as
        // ServiceException.
        case NOT_CONNECTED_NETWORK:
            owner.onUpdateCompleted(new TException());
            break;
        case SUCCESS:
            // Clearing the cached bitmap first keeps the old picture from being shown for this
            // group after the change.
            BitmapCacheManager.getInstance().remove(BitmapCacheKey.forGroup(groupId));
            try
            {
                ImageFileManager.saveGroupImage(groupId, imageUri, ImageSize.FULL);
            }
            catch (ImageFileException imagefileexception)
            {
                // Unlike CreateGroupImageTask, the exception is not passed to the log; the update
                // still counts as success.
                Log.w("UpdateGroupTaskExecutor", "failed save groupImage.");
            }
            // Example: with name null or "" the "exist" update runs here, and with a name such as
            // "Team" the write is skipped.
            if (name == null || name.length() == 0)
            {
                GroupDao.updateGroup(groupId, false, null, true, "exist", false, null, false, null, false, null, false, null, false, null);
            }
            owner.onUpdateCompleted(null);
            break;
        default:
            owner.onUpdateCompleted(new ServiceException());
            break;
        }
    }
}
