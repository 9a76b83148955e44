package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The timeline and home module's own settings: the folders it keeps its files in, and the number
 * the timeline server knows this app by (a post that this app itself shared carries it as its
 * origin).
 */
public final class AppConfig2 {

    /** This app's number on the timeline server. */
    private static final int APP_SN = 1;

    private static final AppConfig2 instance = new AppConfig2();

    private AppConfig2() {
    }

    public static AppConfig2 getInstance() {
        return instance;
    }

    /** Makes the module's folders when missing. */
    public static void init() {
        getStorageBase(AppRuntime2.getApplication()).mkdirs();
    }

    /** The module's private folder. */
    public static File getAppDir(Context context) {
        return context.getDir("myhome", Context.MODE_PRIVATE);
    }

    /** The module's folder on external storage, or its private folder while none is mounted. */
    public static File getStorageBase(Context context) {
        File dir = context.getExternalFilesDir("myhome");
        return dir != null ? dir : getAppDir(context);
    }

    public static int getAppSn() {
        return APP_SN;
    }
}
