package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.linecorp.linekeep.bo.KeepContentBO;
import com.linecorp.linekeep.bo.KeepVideoBO;
import com.linecorp.linekeep.ui.KeepContentCache;
import com.linecorp.linekeep.ui.KeepManager;
import com.linecorp.linekeep.ui.settings.KeepSettingOptions;
import com.linecorp.linekeep.util.KeepTracker;

/**
 * What the Keep screens share: the application, the Keep service objects (registered in
 * ServiceLocator the first time a Keep screen starts), the signed-in user, the tracker and the
 * Keep preferences.
 */
public final class KeepContext {

    private static final String KEY_SETUP_DONE = "setup_done";

    private static final String KEY_VIDEO_LIMIT_WARNING_SHOWN = "video_limit_warning_shown";

    private static final String KEY_MOBILE_DATA_WARNING_SHOWN = "mobile_data_warning_shown";

    private static Application application;

    private static final KeepTracker tracker = new KeepTracker();

    private static final KeepShareHelper shareHelper = new KeepShareHelper();

    private KeepContext() {
    }

    /** Registers the Keep service objects once per process. */
    public static synchronized void initialize(Context context) {
        if (application != null) {
            return;
        }
        application = (Application) context.getApplicationContext();
        ServiceLocator locator = ServiceLocator.getInstance();
        KeepContentBO bo = new KeepContentBO(application);
        locator.register(KeepContentBO.class, bo);
        locator.register(KeepManager.class, new KeepManager(bo));
        locator.register(KeepContentCache.class, new KeepContentCache(bo));
        locator.register(KeepVideoBO.class, new KeepVideoBO());
    }

    public static synchronized Application getApplication() {
        return application;
    }

    /** True until Keep was set up once on this device. */
    public static boolean needsSetup() {
        return !preferences().getBoolean(KEY_SETUP_DONE, false);
    }

    /** Opens the Keep database and starts the uploads; runs off the main thread. */
    public static void setup() {
        getKeepService().setup();
        preferences().edit().putBoolean(KEY_SETUP_DONE, true).apply();
    }

    public static KeepContentBO getKeepService() {
        return (KeepContentBO) ServiceLocator.getInstance().get(KeepContentBO.class);
    }

    public static KeepTracker getTracker() {
        return tracker;
    }

    public static KeepShareHelper getShareHelper() {
        return shareHelper;
    }

    /** The signed-in user; an empty profile before sign-in. */
    public static UserProfile getUserProfile() {
        jp.quatenex.line.barato.model.UserProfile profile = AccountManager.getProfile();
        return profile != null ? new UserProfile(profile) : new UserProfile();
    }

    public static UserProfile getCurrentUser() {
        return getUserProfile();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static KeepSettingOptions getUserSettings() {
        return new KeepSettingOptions(application, KeepContentBO.PREFS);
    }

    /** The video length warning shows until it was confirmed once. */
    public static boolean shouldShowVideoLimitWarning() {
        return !preferences().getBoolean(KEY_VIDEO_LIMIT_WARNING_SHOWN, false);
    }

    public static void setVideoLimitWarningShown() {
        preferences().edit().putBoolean(KEY_VIDEO_LIMIT_WARNING_SHOWN, true).apply();
    }

    /** The warning about downloading over mobile data shows once. */
    public static boolean shouldShowMobileDataWarning() {
        return !preferences().getBoolean(KEY_MOBILE_DATA_WARNING_SHOWN, false);
    }

    public static void setMobileDataWarningShown() {
        preferences().edit().putBoolean(KEY_MOBILE_DATA_WARNING_SHOWN, true).apply();
    }

    private static SharedPreferences preferences() {
        return application.getSharedPreferences(KeepContentBO.PREFS, Context.MODE_PRIVATE);
    }
}
