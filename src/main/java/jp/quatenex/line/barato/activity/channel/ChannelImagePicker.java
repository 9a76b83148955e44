/*
 * Routes activity results for picking and cropping an image, and starts the crop step. OK results
 * for request codes 4 and 3 go to onGalleryUri and onImageUri. startCrop launches
 * CropImageActivity, which writes to a temp JPEG, and its result returns through
 * handleActivityResult2 to onCropResult. The source and output URIs kept between these calls
 * decide what deleteTempFiles removes and what getOutputPath reports.
 */
package jp.quatenex.line.barato.activity.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import jp.quatenex.gallery.android.crop.CropImageActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryResultHandler;

import unnamed.FileUtils;
import unnamed.StorageDirs2;

public abstract class ChannelImagePicker extends ChatHistoryResultHandler
{

    protected ChannelImagePicker(Context context1)
    {
        super(context1);
    }

    protected final void setRefreshing(boolean flag)
    {
    }

    protected final void resetPreview()
    {
    }

    protected final void shareToChats(String as[])
    {
    }

    protected final void hideList()
    {
    }

    protected abstract void onCropResult(boolean flag, Uri uri);

    protected abstract void onImageUri(Uri uri);

    protected abstract void onGalleryUri(Uri uri);

    /**
     * Codes 4 and 3 are handled here only when the result is OK; otherwise the superclass gets
     * them. Only if the superclass declines is code 100, the crop request, checked. Any other code
     * returns false.
     */
    public final boolean handleActivityResult2(int requestCode, int resultCode, Intent intent)
    {
        boolean handled;
        if (requestCode == 4)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                onGalleryUri(intent != null ? intent.getData() : null);
                handled = true;
            } else
                handled = false;
        }
        else
        if (requestCode == 3 && resultCode == Activity.RESULT_OK)
        {
            onImageUri(intent != null ? intent.getData() : null);
            handled = true;
        }
        else
            handled = false;
        if (!handled)
            handled = super.handleActivityResult(requestCode, resultCode, intent);
        if (!handled)
            switch (requestCode)
            {
            case 100: // 'd'
                if (resultCode == Activity.RESULT_OK)
                {
                    // The crop result carries the output URI in its action string, and it replaces
                    // the URI set by startCrop.
                    outputUri = Uri.parse(intent.getAction());
                    onCropResult(false, outputUri);
                } else
                {
                    // On cancel or failure, both the source and output files are deleted and the
                    // callback gets true with a null URI.
                    deleteTempFiles(false);
                    onCropResult(true, null);
                }
                handled = true;
                break;
            }
        return handled;
    }

    /**
     * Without external storage it only shows dialog 913 and starts nothing. Otherwise sourceUri is
     * kept so deleteTempFiles can remove it later. A null uri crops the source itself.
     */
    protected final void startCrop(Uri uri, Uri sourceUri, int outputX, int outputY, int imageQuality)
    {
        boolean storageAvailable = false;
        if (StorageDirs2.isExternalAvailable())
            storageAvailable = true;
        else
            ((Activity)getContext()).showDialog(913);
        if (storageAvailable)
        {
            this.sourceUri = sourceUri;
            String tempDirName = StorageDirs2.getTempDirectoryName();
            File file = new File(Environment.getExternalStorageDirectory(), tempDirName);
            if (!file.isDirectory())
                file.mkdirs();
            // Timestamped name, e.g. tmp_12345.jpg, so each crop gets its own file.
            String fileName = (new StringBuilder("tmp_")).append(System.currentTimeMillis()).append(".jpg").toString();
            outputUri = Uri.fromFile(new File(file, fileName));
			Intent intent = new Intent(getContext(), CropImageActivity.class);
			if (uri == null)
				uri = sourceUri;
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
			// The aspect ratio equals the output size; for example, 640 by 480 gives 4:3.
			intent.putExtra("aspectX", outputX);
			intent.putExtra("aspectY", outputY);
			intent.putExtra("scale", true);
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("imageQuality", imageQuality);
			// No bitmap comes back in the result; the crop is written to the output URI instead.
			intent.putExtra("return-data", false);
			intent.putExtra("isDecoEnable", false);		            
			intent.putExtra("output", outputUri);
            ((Activity)getContext()).startActivityForResult(intent, 100);
        }
    }

    /**
     * The source file is always deleted when set. Passing true keeps the output file and its URI,
     * while false deletes both.
     */
    public final void deleteTempFiles(boolean flag)
    {
        if (sourceUri != null)
        {
        	FileUtils.delete(new File(sourceUri.getPath()));
        	sourceUri = null;
        }
        if(outputUri != null && !flag) 
        {
        	FileUtils.delete(new File(outputUri.getPath()));
        	outputUri = null;
        }
    }

    public final String getOutputPath()
    {
        String s = null;
        if (outputUri != null)
            s = outputUri.getPath();
        return s;
    }

    private Uri sourceUri;

    private Uri outputUri;
}
