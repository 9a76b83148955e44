/*
 * Uploads a local image file as a group's full-size profile image and reports the outcome through
 * a GroupCallback, on whichever thread runs it. run builds an uploader from the account's access
 * key and the group's image URL, then streams the file to it. It maps the upload status: success
 * drops the cached bitmap, saves a local copy, updates the group record and calls onSuccess, while
 * a network status or any other failure calls onError with a matching exception.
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
import jp.quatenex.line.barato.obs.ImageType;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import unnamed.AccountManager;
import unnamed.BitmapCacheKey;
import unnamed.BitmapCacheManager;
import unnamed.ConnectionException;
import unnamed.GroupDatabase;
import unnamed.ImageUrls;
import unnamed.ImageFileManager;
import unnamed.MediaUploader;
import unnamed.ImageFileException;
import unnamed.ServiceException;
import unnamed.UploadRequest;
import unnamed.UploadResult;

final class CreateGroupTask implements Runnable {
    final GroupCallback listener;
    final String groupId;
    final Uri imageUri;
    
    CreateGroupTask(final GroupCallback listener, final String groupId, final Uri imageUri) {
        this.listener = listener;
        this.groupId = groupId;
        this.imageUri = imageUri;
    }
    
    @Override
    public final void run() {
        LineApplication app = ApplicationHolder.getApplication();
        MediaUploader uploader = new MediaUploader(app,
                AccountManager.getInstance().getAccessKey(),
                ImageUrls.getProfileImageUrl(groupId, ImageSize2.FULL));
        UploadResult result = null;
        try {
            File file = new File(imageUri.getPath());
            try {
                // Preview registration runs before the upload, and any exception from it is
                // swallowed, so a failure here never stops the upload.
                ChatDirectoryUtils.registerPreview(groupId, ChatDirectoryUtils.buildPreviewPath(ImageType.IMAGE_GROUP_PREVIEW, Uri.parse(file.getAbsolutePath())));
            } catch (Exception ignore) {
                // registering the preview is best-effort
            }
            // The stream covers the whole file and its length is passed as an int; if the file
            // cannot be opened, FileNotFoundException leaves result null.
            result = uploader.upload(
                    new UploadRequest(new FileInputStream(file), (int) file.length()));
        } catch (FileNotFoundException e) {
            // a missing file is reported below as a failed upload
        }
        if (result != null) {
            switch (result.getStatus()) {
                case SUCCESS:
                    // The cached bitmap for this group is removed so later lookups miss the cache
                    // instead of getting the image from before the upload.
                    BitmapCacheManager.getInstance().remove(BitmapCacheKey.forGroup(groupId));
                    try {
                        // A failed local save is only logged; the task still updates the record
                        // and reports success.
                        ImageFileManager.saveGroupImage(groupId, imageUri, ImageSize2.FULL);
                    } catch (ImageFileException e) {
                        Log.w("CreateGroupTaskExecutor", "failed save groupImage.", e);
                    }
                    // Only the second flag/value pair is set (true with "exist"); every other pair
                    // is false with null.
                    GroupDatabase.updateGroup(groupId, false, null, true, "exist",
                            false, null, false, null, false, null, false, null, false, null);
                    listener.onSuccess();
                    break;

                // Only this status maps to ConnectionException; every other non-success status
                // maps to ServiceException.
                case NOT_CONNECTED_NETWORK:
                    listener.onError(new ConnectionException());
                    break;

                default:
                    listener.onError(new ServiceException());
                    break;
            }
        } else {
            // Reached when opening the file failed or upload returned null; both are reported as
            // ServiceException.
            listener.onError(new ServiceException());
        }
    }
}
