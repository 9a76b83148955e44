package jp.quatenex.linecafe.android.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import jp.quatenex.line.barato.ApplicationHolder;

/** Whether this device can record a video for a post: it has a camera and an app that records. */
public final class VideoRecordingHelper {

    private VideoRecordingHelper() {
    }

    public static boolean isSupported() {
        Context context = ApplicationHolder.getContext();
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && new Intent(MediaStore.ACTION_VIDEO_CAPTURE).resolveActivity(pm) != null;
    }
}
