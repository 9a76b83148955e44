package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.DeviceClass;

/**
 * Facts about the device: its id, model, memory class and screen size.
 */
public final class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /** Devices whose per-app heap is at most this many MB count as low spec. */
    private static final int LOW_MEMORY_CLASS = 32;

    private static volatile boolean emulator = false;

    private DeviceUtils() {
    }

    private static Context context() {
        return ApplicationHolder.getApplication();
    }

    public static String getDeviceId() {
        return DeviceIdUtils.generateId(context());
    }

    /** Manufacturer, model and OS version, e.g. "Sony SO-01C Android 4.0.4". */
    public static String getDeviceInfo(final Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static boolean isLargeScreen() {
        int size = context().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The per-app heap limit in MB. */
    public static int getMemoryClass(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null ? 0 : am.getMemoryClass();
    }

    public static boolean isLowSpecDevice() {
        return getMemoryClass(context()) <= LOW_MEMORY_CLASS;
    }

    /** Low spec devices upload images at half size. */
    public static boolean useHalfSize() {
        return isLowSpecDevice();
    }

    public static boolean useDimensionLimit(final Context context) {
        return getMemoryClass(context) <= LOW_MEMORY_CLASS;
    }

    public static DeviceClass getDeviceClass() {
        return isLowSpecDevice() ? DeviceClass.SMALL : DeviceClass.NORMAL;
    }

    /** Ids made on an emulator are not stable; the flag lets reports say so. */
    public static void onEmulatorDetected() {
        emulator = true;
        Log.i(TAG, "running on an emulator, device id is not stable");
    }

    public static boolean isEmulator() {
        return emulator;
    }

    /** Logs where a swallowed error happened, with the device it happened on. */
    public static void reportError() {
        Log.w(TAG, "error on " + getDeviceInfo(null), new Throwable());
    }

    /** Image callbacks must run on the main thread; a call from elsewhere is logged. */
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w(TAG, "called off the main thread: " + Thread.currentThread().getName(), new Throwable());
        }
    }
}
