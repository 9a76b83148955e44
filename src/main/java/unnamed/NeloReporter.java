/*
 * Sets up the remote logging library and sends stability data and log messages through NeloTask.
 * init acts only for release builds, and if the server config has logging off, it keeps the
 * project name and mid so that onAppLaunching can start it later. onAppLaunching and
 * resetLaunchFailures keep a failed-launch count in the NELO_INFO preferences: each launch raises
 * the stored count, a reset sets it back to 0, and stability data is sent on certain counts. Every
 * log method checks the server flag at call time and drops the message when the flag is off.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;

public final class NeloReporter {

    // stack trace log
    private static ArrayList stackTraces = null;

    // failed launch count
    private static int failedLaunchCount = 0;

    // NELO project name, kept until logging is set up
    private static String pendingProjectName = null;

    // mid
    private static String mid = null;

    public static void init(Application app, String storageName, BuildType buildType) {
        // Only release builds get a project name. Other builds return before any state is set, and
        // the null stackTraces then turns off onAppLaunching, shouldSendStabilityLog and
        // logCallerStack.
        String storeName = buildType == BuildType.RELEASE ? "YOUR_NELO_PROJECT_NAME" : null;

        if (storeName == null) return;

        // Created before the server flag check, so launch counting works even when logging starts
        // later.
        stackTraces = new ArrayList(10);

        // With the remote flag off, the project name and mid are kept only if ApplicationHolder is ready,
        // for a later start from onAppLaunching.
        if (!ServerManagerHolder.getServerManager().config.neloEnabled) {
            if (ApplicationHolder.isReady()) {
                pendingProjectName = storeName;
                mid = storageName;
            }

            return;
        }

        initNeloAndReportStorage(app, storeName, storageName);
    }

    /**
     * Starts the logging library with the app's version name and passes it the mid when that is
     * non-empty. It then reports free internal space, database size and free external space. An
     * exception during setup ends the method before anything is measured, and errors while
     * measuring are dropped.
     */
    private static void initNeloAndReportStorage(Application app, String storeName, String storageName) {
        try {
            // Stays UNKNOWN if the package lookup fails.
            String versionName = "UNKNOWN";
            try {
                PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
                ;
            }

            com.nhncorp.nelo2.android.r.a(app, "log-collector.example", storeName, versionName);

            if (StringUtils.isNotEmpty(storageName)) {
                com.nhncorp.nelo2.android.r.a(storageName);
            }
        } catch (Exception e) {
            return;
        }

        try {
            String dataDir = Environment.getDataDirectory().getAbsolutePath();
            String packageName = app.getPackageName();

            // Database folder under the app's private data directory.
            String path = dataDir + "/data/" + packageName + "/databases";
            // Empty when external storage is unavailable.
            String externalDir = StorageDirs2.isExternalStorageAvailable() ? Environment.getExternalStorageDirectory().getAbsolutePath() : "";

            long availableSpace = FileUtils.getAvailableSpace(dataDir, false);
            // Integer division by 1048576 (1024 × 1024) truncates, so 1572864 becomes 1.
            availableSpace /= 1048576L;

            long fileSize = StorageUtils.getFileSize(new File(path));
            fileSize /= 1048576L;

            long externalSpace = FileUtils.getAvailableSpace(externalDir, false);
            externalSpace /= 1048576L;

            HashMap storageInfo = new HashMap();
            storageInfo.put("StabilityISpace", Long.toString(availableSpace));
            storageInfo.put("StabilityDSize", Long.toString(fileSize));
            storageInfo.put("StabilityESpace", Long.toString(externalSpace));

            Iterator iter = storageInfo.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();

                String key = (String) entry.getKey();
                String value = (String) entry.getValue();

                ApplicationHolder.ensureInitialized();

                // Each entry is sent only while the server flag is on.
                if (isEnabled()) {
                    NeloTask.submit('P', key, value);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Counts this launch as failed until resetLaunchFailures runs, by reading the stored count,
     * adding one and saving it. It acts once per process, because failedLaunchCount is non-zero
     * afterwards, and it needs init to have created stackTraces.
     */
    public static void onAppLaunching(Application app) {
        if (!ApplicationHolder.isReady()) {
            return;
        } else if (stackTraces == null) {
            return;
        } else if (failedLaunchCount != 0) {
            return;
        }

        SdkCompatPrefs prefs = PrefsRegistry.getPrefs(PrefFile.NELO_INFO);
        int count = prefs.getInt("FAILED_COUNT_ON_APP_LAUNCHING", 0);
        count++;

        failedLaunchCount = count;
        prefs.put("FAILED_COUNT_ON_APP_LAUNCHING", count);

        // Example: a stored 3 becomes 4, and 4 % 3 == 1, so deferred logging starts with the kept
        // project name and mid. The name is then cleared so that this happens only once.
        if (shouldSendStabilityLog() && pendingProjectName != null) {
            initNeloAndReportStorage(app, pendingProjectName, mid);
            pendingProjectName = null;
        }
    }

    /**
     * Clears the failed count in memory and in preferences. If the count is on a sending step, it
     * first empties the stack log and sends a report under StabilityCode.
     */
    public static void resetLaunchFailures() {
        if (!ApplicationHolder.isReady()) {
            return;
        } else if (failedLaunchCount <= 0) {
            return;
        }

        if (shouldSendStabilityLog()) {
            // Locks the same list as logCallerStack, so clearing and appending do not interleave.
            synchronized (stackTraces) {
                stackTraces.size();
                stackTraces.clear();
                NeloTask.submit('R', "StabilityCode");
            }
        }

        // Written back as 0 so the next onAppLaunching counts from 1.
        failedLaunchCount = 0;
        SdkCompatPrefs prefs = PrefsRegistry.getPrefs(PrefFile.NELO_INFO);
        prefs.put("FAILED_COUNT_ON_APP_LAUNCHING", failedLaunchCount);
    }

    // should send Stability Log: on the 4th, 7th, 10th... failed launch
    private static boolean shouldSendStabilityLog() {
        // Counts 1 to 3, and counts such as 5 or 6, give false, and so does a null stackTraces
        // when init has not set it up.
        boolean result = true;

        if (stackTraces != null) {
            int count = failedLaunchCount;
            if (count <= 3 || count % 3 != 1) {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    private static String getCallerStackTrace() {
        String stackTrace = null;
        try {
            // Takes the frame at index 4 of the current stack; if the stack is shorter, the
            // exception leaves null.
            stackTrace = Thread.currentThread().getStackTrace()[4].toString();
        }
        catch (Exception e) {
            ;
        }

        return stackTrace; // can return null
    }

    public static void logCallerStack() {
        if (!ApplicationHolder.isReady()) {
            return;
        }

        ApplicationHolder.ensureInitialized();
        if (!isEnabled()) {
            return;
        } else if (!shouldSendStabilityLog()) {
            return;
        }

        // Each call appends one frame to the shared list and sends the whole list, so the report
        // grows until resetLaunchFailures clears it.
        String stackTrace = getCallerStackTrace();
        if (stackTrace != null) {
            synchronized (stackTraces) {
                stackTraces.add(stackTrace.toString());
                NeloTask.submit('P', "StabilityCode", stackTraces.toString());
            }
        }
    }

    /**
     * Example: with mid "u1", the message "x" becomes "mid=u1 x" and a null message becomes
     * "mid=u1 ". With no mid, the message is returned unchanged, null included.
     */
    private static String prefixMid(String message) {
        if (mid != null && mid.length() != 0) {
            message = String.format("mid=%s %s", new Object[]{mid, message != null ? message : ""});
        }

        return message;
    }

    /**
     * The four level methods differ only in the type code handed to NeloTask: i, w, e and f.
     */
    public static void logInfo(Throwable t, String categoryAppendix, String message, String branch) {
        ApplicationHolder.ensureInitialized();

        if (isEnabled()) {
            NeloTask.submit('i', t, categoryAppendix, prefixMid(message), branch);
        }
    }

    public static void logWarning(Throwable t, String categoryAppendix, String message, String branch) {
        ApplicationHolder.ensureInitialized();

        if (isEnabled()) {
            NeloTask.submit('w', t, categoryAppendix, prefixMid(message), branch);
        }
    }

    public static void logError(Throwable t, String categoryAppendix, String message, String branch) {
        ApplicationHolder.ensureInitialized();

        if (isEnabled()) {
            NeloTask.submit('e', t, categoryAppendix, prefixMid(message), branch);
        }
    }

    public static void logFatal(Throwable t, String categoryAppendix, String message, String branch) {
        ApplicationHolder.ensureInitialized();

        if (isEnabled()) {
            NeloTask.submit('f', t, categoryAppendix, prefixMid(message), branch);
        }
    }

    public static void logException(Throwable t, String categoryAppendix, String message) {
        ApplicationHolder.ensureInitialized();

        if (isEnabled()) {
            // Unlike the level methods, this calls the library on the calling thread instead of
            // going through NeloTask.
            com.nhncorp.nelo2.android.r.a(t, categoryAppendix, prefixMid(message));
        }
    }

    private static boolean isEnabled() {
        // Read on each call instead of being cached.
        return ServerManagerHolder.getServerManager().config.neloEnabled;
    }
}
