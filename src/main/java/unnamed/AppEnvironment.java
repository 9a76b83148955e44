package unnamed;

import android.app.Application;
import android.content.Context;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.linecafe.android.helper.AppPrefs;

/**
 * The home (timeline) module's environment: the application it runs in and the servers of this
 * build. It starts once, from the group home navigator or on first use.
 */
public final class AppEnvironment {

    private static volatile AppEnvironment instance;

    private final Context context;
    private final ServerEnvironment environment;

    private AppEnvironment(Context context, ServerEnvironment environment) {
        this.context = context;
        this.environment = environment;
    }

    public static synchronized void start(Application application, ServerEnvironment environment) {
        if (instance == null) {
            instance = new AppEnvironment(application.getApplicationContext(), environment);
        }
    }

    public static void startQuietly(Application application, ServerEnvironment environment) {
        start(application, environment);
    }

    /** Starts with the running application and this build's servers, unless already started. */
    public static void ensureInitialized() {
        if (instance == null) {
            start(ApplicationHolder.getApplication(), AppConfig.ENVIRONMENT);
        }
    }

    public static AppEnvironment getInstance() {
        ensureInitialized();
        return instance;
    }

    public static Context getContext() {
        return getInstance().context;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public final ServerEnvironment getEnvironment() {
        return environment;
    }

    /** How home uploads name the client to the object storage. */
    public static String getRequestId() {
        return AppPrefs.getUserAgent();
    }
}
