package jp.quatenex.line.barato.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions: true when the app holds them; otherwise asks the user for the missing ones
 * and answers false, so the caller's action waits for the user to try again.
 */
public final class PermissionUtils {

    /** The request code of the questions asked here. */
    public static final int REQUEST_CODE = 100;

    private PermissionUtils() {
    }

    public static boolean checkPermission(Activity activity, String... permissions) {
        java.util.List<String> missing = new java.util.ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        return false;
    }

    /** Taking a photo or video needs the camera and the storage the capture is written to. */
    public static boolean checkCameraPermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
