package jp.quatenex.line.barato.activity.setting;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageSize2;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.AccountManager;
import unnamed.BitmapCacheKey;
import unnamed.BitmapCacheManager;
import unnamed.ImageFileException;
import unnamed.ImageFileManager;
import unnamed.ImageUrls;
import unnamed.MediaUploader;
import unnamed.ServiceException;
import unnamed.UploadRequest;
import unnamed.UploadResult;
import unnamed.UploadStatus;

/**
 * Uploads a picked picture (one of the service's images, saved on the device) as the group's
 * picture. Once uploaded it is kept locally and shown; a failure shows the error.
 */
final class GroupImageUploadTask implements Runnable
{
    final SettingsGroupHomeActivity activity;
    final String groupId;
    final String serviceCode;
    final String sid;
    final String oid;
    final Uri imageUri;

    GroupImageUploadTask(SettingsGroupHomeActivity activity, String groupId, String serviceCode, String sid, String oid, Uri imageUri)
    {
        this.activity = activity;
        this.groupId = groupId;
        this.serviceCode = serviceCode;
        this.sid = sid;
        this.oid = oid;
        this.imageUri = imageUri;
    }

    @Override
    public final void run()
    {
        MediaUploader uploader = new MediaUploader(ApplicationHolder.get(), AccountManager.getInstance().getAccessKey(),
                ImageUrls.getProfileImageUrl(groupId, ImageSize2.FULL));
        UploadResult result;
        try
        {
            File file = new File(imageUri.getPath());
            result = uploader.upload(new UploadRequest(new FileInputStream(file), (int) file.length()));
        }
        catch (FileNotFoundException e)
        {
            result = null;
        }
        if (result != null && result.getStatus() == UploadStatus.SUCCESS)
        {
            BitmapCacheManager.getInstance().remove(BitmapCacheKey.forGroup(groupId));
            try
            {
                ImageFileManager.saveGroupImage(groupId, imageUri, ImageSize2.FULL);
            }
            catch (ImageFileException e)
            {
                // the server has the picture; only the local copy is missing
            }
            activity.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    activity.helper.hideProgress();
                }
            });
            activity.handler.post(new ProfileImageUpdater(activity, imageUri));
            return;
        }
        activity.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (activity.isFinishing())
                    return;
                activity.helper.hideProgress();
                ErrorDialogs.showErrorDialog(activity, new ServiceException(), null);
            }
        });
    }
}
