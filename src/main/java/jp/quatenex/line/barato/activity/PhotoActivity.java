/*
 * Base for screens that get an image from the camera, the gallery or a separate camera app and
 * then crop it. takePhoto and pickFromGallery start their source with request codes 300 and 301.
 * onActivityResult sends the returned image to CropImageActivity with code 302 and hands the
 * cropped file to onImageCropped; code 303 is handled like 300 but crops with the filter off. The
 * camera file and crop target live in mPhotoUri and mTmpCropUri, are saved across recreation, and
 * are deleted when the flow ends or fails. Subclasses supply the crop size and the handler for the
 * cropped image.
 */
package jp.quatenex.line.barato.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

import jp.quatenex.gallery.android.crop.CropImageActivity;
import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.util.AppLauncher;
import jp.quatenex.line.barato.util.ErrorDialogs;
import jp.quatenex.line.barato.util.ImageResizeLevel;

import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.StorageDirs2;
import unnamed.StringUtils;
import android.app.Activity;

public abstract class PhotoActivity extends BaseActivity
{

    private static final Logger LOG;
    /**
     * Camera output file chosen before capture; used as the image when the result carries no data
     * URI.
     */
    private Uri mPhotoUri;
    /**
     * Target file for the crop result; it is deleted by clearTmpUris.
     */
    private Uri mTmpCropUri;

    public PhotoActivity()
    {
    }

    /**
     * Deletes the file at the URI's path if it exists; a null URI is ignored.
     */
    private static void deleteTmpFile(Uri uri)
    {
        if (uri != null)
        {
            File file = new File(uri.getPath());
            if (file.exists())
                file.delete();
        }
    }

    /**
     * Runs after success or failure so no temporary image stays on storage; both fields end null.
     */
    private void clearTmpUris()
    {
        if (mPhotoUri != null)
        {
            deleteTmpFile(mPhotoUri);
            mPhotoUri = null;
        }
        deleteTmpCropFile();
        mTmpCropUri = null;
    }

    private void startCrop(Uri uri, boolean filterEnabled)
    {
        // Without external storage no temp file can be made, so dialog 913 is shown and no crop
        // starts.
        if (!StorageDirs2.isExternalStorageAvailable())
        {
            showDialog(913);
            return;
        }
        mTmpCropUri = createTmpImageUri();
        Intent intent = new Intent(this, CropImageActivity.class);
        int outputX = getCropWidth();
        int outputY = getCropHeight();
        // the smaller side becomes outputX
        if (outputY <= outputX)
        {
            int smaller = outputY;
            outputY = outputX;
            outputX = smaller;
        }
        // With getCropWidth 640 and getCropHeight 480, outputX becomes 480 and outputY 640, and
        // the same pair sets the 480:640 aspect ratio.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("imageQuality", isDecoEnabled());
        intent.putExtra("return-data", false);
        intent.putExtra("isDecoEnable", isDecoEnabled());
        intent.putExtra("isFilterEnable", filterEnabled);
        intent.putExtra("imageQuality", getImageQuality());
        // return-data false means the crop result is written to this fresh temp file rather than
        // returned as bitmap data.
        intent.putExtra("output", mTmpCropUri);
        intent.putExtra("isEnableCircleGuide", isCircleGuideEnabled());
        // Request code 302 brings the crop result back to onActivityResult.
        helper.startActivityForResult(intent, 302, 2131165483);
    }

    public static Uri newTmpImageUri()
    {
        return createTmpImageUri();
    }

    protected static Uri createTmpImageUri()
    {
        // Creates the image directory under external storage if needed; the file is named
        // tmp_<current millis>.jpg, so two calls in the same millisecond get the same name.
        File file = new File(Environment.getExternalStorageDirectory(), StorageDirs2.getImageDirName());
        if (!file.isDirectory())
            file.mkdirs();
        return Uri.fromFile(new File(file, (new StringBuilder("tmp_")).append(System.currentTimeMillis()).append(".jpg").toString()));
    }

    protected void cropImageDefault(Uri uri)
    {
        startCrop(uri, true);
    }

    protected abstract int getCropHeight();

    protected abstract int getCropWidth();

    protected int getImageQuality()
    {
        return ImageResizeLevel.HIGH1.jpegQuality;
    }

    protected boolean isCircleGuideEnabled()
    {
        return false;
    }

    protected boolean isDecoEnabled()
    {
        return true;
    }

    protected abstract void onImageCropped(Uri uri);

    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        Uri uri = null;
        // Runs first, so the next pass lock is skipped for every result, successful or not.
        PassLockManager.getInstance().ignoreNextLock();
        if (resultCode != Activity.RESULT_OK)
        {
            // A cancelled or failed step drops both temp files before the subclass hook runs.
            clearTmpUris();
            onImageResultFailed(requestCode);
        } else
        {
            switch (requestCode)
            {
            case 300:
            case 303:
                // When there is no intent or no data URI, the file passed as output, mPhotoUri, is
                // used instead.
                if (intent != null)
                    uri = intent.getData();
                if (uri == null)
                    uri = mPhotoUri;
                // Code 303 crops with the filter off; 300 goes through cropImageDefault with the
                // filter on.
                if (requestCode == 303)
                    startCrop(uri, false);
                else
                    cropImageDefault(uri);
                break;

            case 301:
                // A gallery result with no intent passes null on to the crop.
                cropImageDefault(intent != null ? intent.getData() : uri);
                break;

            case 302:
                // The cropped file's URI is read from the intent's action string.
                mTmpCropUri = Uri.parse(intent.getAction());
                onImageCropped(mTmpCropUri);
                // Deletes the cropped file, so onImageCropped must read or copy it before
                // returning.
                clearTmpUris();
                break;

            default:
                break;
            }
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Restores the temp URIs when the activity is recreated during a pick or crop; missing or
        // empty strings leave the fields unchanged.
        if (bundle != null)
        {
            String s = bundle.getString("tmpCameraUri.key");
            if (StringUtils.isNotEmpty(s))
                mPhotoUri = Uri.parse(s);
            s = bundle.getString("tmpCropUri.key");
            if (StringUtils.isNotEmpty(s))
                mTmpCropUri = Uri.parse(s);
        }
    }

    protected void onImageResultFailed(int i)
    {
    }

    protected void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Keys match those read in onCreate.
        if (mPhotoUri != null)
            bundle.putString("tmpCameraUri.key", mPhotoUri.toString());
        if (mTmpCropUri != null)
            bundle.putString("tmpCropUri.key", mTmpCropUri.toString());
    }

    protected void deleteTmpCropFile()
    {
        if (mTmpCropUri != null)
            deleteTmpFile(mTmpCropUri);
    }

    protected void cropImage(Uri uri, boolean filterEnabled)
    {
        startCrop(uri, filterEnabled);
    }

    public final void pickFromGallery()
    {
        if (!StorageDirs2.isExternalStorageAvailable())
        {
            showDialog(913);
        } else
        {
            // A gallery pick uses the chosen image directly, so no camera temp file is tracked.
            mPhotoUri = null;
            mTmpCropUri = null;
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            helper.startActivityForResult(intent, 301, 2131166458);
            PassLockManager.getInstance().ignoreNextLock();
        }
    }

    public final void pickFromLineCamera()
    {
        if (!StorageDirs2.isExternalStorageAvailable())
        {
            showDialog(913);
            return;
        }
        mPhotoUri = createTmpImageUri();
        mTmpCropUri = null;
        try
        {
            // Starts a separate camera app with mPhotoUri as its output.
            AppLauncher.startCameraCapture(this, mPhotoUri);
            PassLockManager.getInstance().ignoreNextLock();
            return;
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            int i;
            // When no activity handles the capture, the message depends on whether that package is
            // installed; the positive button goes to OverlayClickListener.
            if (AppLauncher.isPackageInstalled(this, "jp.quatenex.linecamera.android"))
                i = 2131166653;
            else
                i = 2131166652;
            (new AlertDialogBuilder(this)).setMessage(i).setPositiveButton(2131168156, new OverlayClickListener(this)).setNegativeButton(2131167146, null).show();
            return;
        }
        catch (Exception exception)
        {
            // Any other failure shows a generic error dialog.
            ErrorDialogs.showErrorDialog(this, exception, null);
        }
    }

    public final void takePhoto()
    {
        if (!StorageDirs2.isExternalStorageAvailable())
        {
            showDialog(913);
            return;
        } else
        {
            mPhotoUri = createTmpImageUri();
            mTmpCropUri = null;
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The capture writes to mPhotoUri; request code 300 brings the result back to the crop
            // step.
            intent.putExtra("output", mPhotoUri);
            intent.putExtra("return-data", true);
            helper.startActivityForResult(intent, 300, 2131166002);
            PassLockManager.getInstance().ignoreNextLock();
            return;
        }
    }

    static 
    {
        LOG = AppConfig.logger;
    }
}
