/*
 * Runs on a background executor to upload a newly created group's picture and report the outcome
 * to a GroupCallback. It builds a MediaUploader from the account's access key and the group's
 * full-size profile image URL, registers a local preview of the chosen file, then streams the file
 * up. On success it drops the group's cached bitmap, saves the image locally and updates the group
 * row before calling onSuccess. Each other path ends in one onError call.
 */
package jp.quatenex.line.barato.activity.group;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageSize2;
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
//            GroupCallback

final class CreateGroupImageTask
    implements Runnable
{

    final GroupCallback owner;
    final String groupId;
    /**
     * Only the path of this URI is read, so it must name a local file; its scheme is not checked.
     */
    final Uri imageUri;

    CreateGroupImageTask(GroupCallback callback, String groupId, Uri uri)
    {
        super();
        owner = callback;
        this.groupId = groupId;
        imageUri = uri;
    }

    @Override
    public final void run()
    {
        LineApplication lineapplication = ApplicationHolder.get();
        MediaUploader uploader = new MediaUploader(lineapplication, AccountManager.getInstance().getAccessKey(), ImageUrls.getProfileImageUrl(groupId, ImageSize2.FULL));
        // Stays null when the file cannot be opened or when upload returns null, and both cases
        // are reported below as a ServiceException.
        UploadResult uploadresult = null;
        try
        {
            File file = new File(imageUri.getPath());
            try
            {
                ChatDirectoryUtils.registerPreview(groupId, ChatDirectoryUtils.buildPreviewPath(ImageType.IMAGE_GROUP_PREVIEW, Uri.parse(file.getAbsolutePath())));
            }
            catch (Exception exception)
            {
                // caching the preview is best-effort
            }
            // The request carries the open stream together with the file's byte length narrowed to
            // int.
            uploadresult = uploader.upload(new UploadRequest(new FileInputStream(file), (int)file.length()));
        }
        catch (FileNotFoundException filenotfoundexception) { }
        if (uploadresult == null)
        {
            owner.onError(new ServiceException());
            return;
        }
        switch (uploadresult.getStatus())
        {
        case SUCCESS:
            // The cache entry is removed first so the next display of the group icon is not taken
            // from the old cached bitmap.
            BitmapCacheManager.getInstance().remove(BitmapCacheKey.forGroup(groupId));
            try
            {
                ImageFileManager.saveGroupImage(groupId, imageUri, ImageSize2.FULL);
            }
            catch (ImageFileException imagefileexception)
            {
                // A failed local save only logs; the upload has already succeeded, so the task
                // still reports success.
                Log.w("CreateGroupTaskExecutor", "failed save groupImage.", imagefileexception);
            }
            // Only one flag/value pair is enabled here, with the value "exist". The same call
            // follows a successful upload in UpdateGroupImageTask and a successful send in
            // GroupRequestTask.
            GroupDao.updateGroup(groupId, false, null, true, "exist", false, null, false, null, false, null, false, null, false, null);
            owner.onSuccess();
            break;
        case NOT_CONNECTED_NETWORK:
            // No network is reported as TException, every other non-success status as
            // ServiceException.
            owner.onError(new TException());
            break;
        default:
            owner.onError(new ServiceException());
            break;
        }
    }
}
