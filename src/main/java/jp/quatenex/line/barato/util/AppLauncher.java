/*
 * Starts other apps and activities: camera capture with a fallback, launching a package, launching
 * it or viewing a URI instead, opening URLs and building store intents. It also checks whether a
 * package is installed and whether the camera app is new enough. When no activity can handle a
 * request, the launch methods throw ActivityNotFoundException. The two checks return false
 * instead.
 */
package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import unnamed.StringUtils;
import jp.quatenex.line.barato.ApplicationHolder;

/**
 * アプリ起動関連ユーティリティ
 */
public final class AppLauncher {

    /**
     * Tries the capture intent first. If no activity handles it, the camera package is opened
     * through its launcher intent instead. That path uses startActivity, so requestCode never
     * comes back, and launchApp throws again if the package is absent.
     */
    public static final void startCameraCaptureForResult(Activity activity, int requestCode,
            Uri outputUri) {
        try {
            Intent intent = new Intent("jp.quatenex.linecamera.android.IMAGE_CAPTURE");
            // EXTRA_OUTPUT tells the capturing activity to write the image to outputUri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            activity.startActivityForResult(intent, requestCode);
        }
        catch (ActivityNotFoundException e) {
            launchApp(activity, "jp.quatenex.linecamera.android");
        }
    }

    /**
     * Unlike startCameraCaptureForResult, this has no fallback: a camera app below versionCode 62
     * or absent makes it throw, and the result always returns with request code 303.
     */
    public static final void startCameraCapture(Activity activity, Uri outputUri) {

        // LINE Cameraが対応バージョンでない場合は例外を投げる
        if (!isCameraAppCompatible(activity)) {
            throw new ActivityNotFoundException();
        }

        Intent intent = new Intent("jp.quatenex.linecamera.android.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("entryMode", "BEAUTY");
        intent.putExtra("ratioOneToOnePrefered", true);
        activity.startActivityForResult(intent, 303);
    }

    public static final void launchApp(Context context, String packageName) {
        // The PackageManager comes from ApplicationHolder's context; the passed context is used
        // only to start the activity. getLaunchIntentForPackage returns null when the package is
        // not installed or has no launcher activity.
        PackageManager pm = ApplicationHolder.getContext().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            throw new ActivityNotFoundException("not found " + packageName);
        }
        context.startActivity(intent);
    }

    /**
     * The package must be launchable even when altUri ends up being opened. Example: installed
     * package with altUri null or empty opens the package's launcher activity; with a resolvable
     * altUri the view intent is started instead.
     */
    public static final void launchAppOrView(Context context, String packageName, String altUri) {
        PackageManager pm = ApplicationHolder.getContext().getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            throw new ActivityNotFoundException("not found " + packageName);
        }

        if (!StringUtils.isEmpty(altUri)) {
            // altUriで指定されたActivityを検索、存在すればそちらを起動する
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(altUri));
            // NEW_TASK lets the view intent start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> resolveList =
                    pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveList.size() > 0) {
                context.startActivity(intent);
                return;
            }
        }
        context.startActivity(launchIntent);
    }

    public static final boolean isPackageInstalled(Context context, String packageName) {
        final int flags = 0;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, flags);
            // A missing package surfaces as NameNotFoundException, caught below, so the result is
            // false rather than an exception.
            return (appInfo != null);
        }
        catch (PackageManager.NameNotFoundException e) {}
        return false;
    }

    /**
     * LINE CameraがversionCode 62以上でインストールされているか
     */
    private static final boolean isCameraAppCompatible(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo =
                    packageManager.getPackageInfo("jp.quatenex.linecamera.android", PackageManager.GET_META_DATA);
            // Only versionCode is read; versions 0 to 61 and a missing package all give false.
            if (packageInfo != null && 62 <= packageInfo.versionCode) {
                return true;
            }
        }
        catch (PackageManager.NameNotFoundException e) {}
        return false;
    }

    public static final void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        // Throws ActivityNotFoundException when no installed app handles the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static final Intent getMarketIntent(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        return new Intent(Intent.ACTION_VIEW, uri);
    }

}
