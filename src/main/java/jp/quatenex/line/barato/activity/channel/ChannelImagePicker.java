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

    public final boolean handleActivityResult2(int i, int j, Intent intent)
    {
        boolean flag;
        if (i == 4)
        {
            if (j == -1)
            {
                onGalleryUri(intent != null ? intent.getData() : null);
                flag = true;
            } else
                flag = false;
        }
        else
        if (i == 3 && j == -1)
        {
            onImageUri(intent != null ? intent.getData() : null);
            flag = true;
        }
        else
            flag = false;
        if (!flag)
            flag = super.handleActivityResult(i, j, intent);
        if (!flag)
            switch (i)
            {
            case 100: // 'd'
                if (j == -1)
                {
                    outputUri = Uri.parse(intent.getAction());
                    onCropResult(false, outputUri);
                } else
                {
                    deleteTempFiles(false);
                    onCropResult(true, null);
                }
                flag = true;
                break;
            }
        return flag;
    }

    protected final void startCrop(Uri uri, Uri uri1, int i, int j, int k)
    {
        boolean flag = false;
        if (StorageDirs2.isExternalAvailable())
            flag = true;
        else
            ((Activity)getContext()).showDialog(913);
        if (flag)
        {
            sourceUri = uri1;
            String s = StorageDirs2.getTempDirectoryName();
            File file = new File(Environment.getExternalStorageDirectory(), s);
            if (!file.isDirectory())
                file.mkdirs();
            String s1 = (new StringBuilder("tmp_")).append(System.currentTimeMillis()).append(".jpg").toString();
            outputUri = Uri.fromFile(new File(file, s1));
			Intent intent = new Intent(getContext(), CropImageActivity.class);
			if (uri == null)
				uri = uri1;
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("outputX", i);
			intent.putExtra("outputY", j);
			intent.putExtra("aspectX", i);
			intent.putExtra("aspectY", j);
			intent.putExtra("scale", true);
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("imageQuality", k);
			intent.putExtra("return-data", false);
			intent.putExtra("isDecoEnable", false);		            
			intent.putExtra("output", outputUri);
            ((Activity)getContext()).startActivityForResult(intent, 100);
        }
    }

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
