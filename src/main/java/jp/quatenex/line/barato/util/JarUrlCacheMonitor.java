/*
 * On devices below API 11, a background thread reaches the platform's JAR URL connection cache by
 * reflection and evicts cached JarFile entries for this app's own apk, closing each. startMonitor
 * allows one monitor thread at a time and none within two hours of the previous run's end. run
 * does a pass every ten minutes for about an hour, then, under the class lock, records lastRunTime
 * and clears monitorThread so a later startMonitor may start again. If the cache field cannot be
 * found, monitoring is switched off for the rest of the process.
 */
package jp.quatenex.line.barato.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import jp.quatenex.line.barato.AppConfig;
import unnamed.BuildType;
import unnamed.LogLevel;
import unnamed.Logger;
import unnamed.NeloReporter;

/**
 * JAR Cacheの監視と削除
 * 
 */
public final class JarUrlCacheMonitor implements Runnable {

    /**
     * Verbose by default; lowered to INFO in release builds by the static block below.
     */
    private static final Logger logger = new Logger("JarURLCacheMonitor", LogLevel.VERBOSE);

    static {
        if (AppConfig.buildType == BuildType.RELEASE) {
            logger.setLevel(LogLevel.INFO);
        }
    }

    private final String packageName;
    private final int pid;
    private final String processName;
    private final String processRole;

    private static long lastRunTime;
    /**
     * True only below Honeycomb; run clears it when the cache field is missing, and nothing sets
     * it back.
     */
    private static boolean monitorEnabled = (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB);
    private static Thread monitorThread;

    /**
     * Incremented only in non-release builds, where it numbers the removals in log messages.
     */
    private static volatile int removedCount = 0;

    private JarUrlCacheMonitor(Context context) {
        packageName = context.getPackageName();
        pid = Process.myPid();
        processName = getProcessName(context, pid);
        // Any process whose name differs, including the empty name getProcessName returns on
        // failure, is reported as "sub".
        processRole = "jp.quatenex.line.barato".equals(processName) ? "main" : "sub";
    }

    /**
     * JAR Cacheの監視を開始
     */
    public static void startMonitor(Context context) {
        synchronized (JarUrlCacheMonitor.class) {
            // 7200000 ms is two hours; lastRunTime starts at 0, so the first call always passes
            // the time test.
            if (monitorEnabled && monitorThread == null && 7200000L < System.currentTimeMillis() - lastRunTime) {
                Thread t = new Thread(new JarUrlCacheMonitor(context), "JarURLCacheMonitor");
                t.start();
                monitorThread = t;
            }
        }
    }

    /**
     * Tries two class names in turn and returns their static jarCache field made accessible, or
     * null when neither class or the field exists; each failure is logged.
     */
    private static Field findJarCacheField() {
        Class<?> cls = null;
        try { // first, try android implementation.
            cls = Class.forName("libcore.net.url.JarURLConnectionImpl");
        }
        catch (Exception e) {
        }
        if (cls == null) { // second, try oss harmony implementation.
            try {
                cls = Class.forName("org.apache.harmony.luni.internal.net.www.protocol.jar.JarURLConnectionImpl");
            }
            catch (Exception e) {
            }
        }
        if (cls == null) {
            logger.error("findJarCacheField() : class not found.");
            return null;
        }
        try {
            Field f = cls.getDeclaredField("jarCache");
            f.setAccessible(true);
            return f;
        }
        catch (Exception e) {
            logger.error("findJarCacheField()", e);
        }
        return null;
    }

    /**
     * Returns the name of the running process with the given pid, or "" when none matches or the
     * lookup throws.
     */
    private static String getProcessName(Context context, int pid) {
        String processName = "";
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> ps = am.getRunningAppProcesses();
            for (RunningAppProcessInfo pi : ps) {
                if (pi.pid == pid) {
                    processName = pi.processName;
                    break;
                }
            }
        }
        catch (Exception e) {
            logger.warn(e);
        }
        return processName;
    }

    public final void run() {
        long startTime = System.currentTimeMillis();
        boolean disableMonitor = false;

        while (true) {
            Field jarCacheField = findJarCacheField();
            if (jarCacheField == null) {
                logger.warn("jarCacheField not found.");
                disableMonitor = true;
                break;
            }
            try {
                // Matches file paths ending in /<package>-<anything>.apk, such as
                // /data/app/<package>-1.apk.
                final Pattern pattern = Pattern.compile("^.*/" + packageName + "-.*\\.apk$");
                @SuppressWarnings("unchecked")
                HashMap<URL, JarFile> jarCache = (HashMap<URL, JarFile>) jarCacheField.get(null);
                for (;;) {
                    URL removeTarget = null;
                    // Each scan takes just the first matching key and drops the lock before
                    // sleeping; the enclosing loop rescans until a scan finds nothing.
                    synchronized (jarCache) {
                        for (Entry<URL, JarFile> entry : jarCache.entrySet()) {
                            // JarFileName <=> MyApk ?
                            if (pattern.matcher(entry.getValue().getName()).matches()) {
                                removeTarget = entry.getKey();
                                break;
                            }
                        }
                    }
                    if (removeTarget != null) {
                        try {
                            // Every eviction is preceded by a 10 s pause, so evicting three
                            // entries takes at least 30 s; an interrupt only cuts the pause short.
                            Thread.sleep(10000L);
                        }
                        catch (InterruptedException e) {
                        }
                        JarFile jarFile;
                        synchronized (jarCache) {
                            // Removal can yield null if the entry disappeared during the pause, in
                            // which case nothing is closed.
                            jarFile = jarCache.remove(removeTarget);
                        }
                        if (jarFile != null) {
                            if (AppConfig.buildType != BuildType.RELEASE) {
                                removedCount++;
                                logger.debug("p({0}/{1}) jarFile <{2}> is removed. {3}{4}", pid, processName,
                                        jarFile.getName(), processRole, removedCount);
                                NeloReporter.logInfo(new Exception(), "JarURLCacheMonitor debug",
                                        "p(" + pid + "/" + processName + ") jarFile <" + jarFile.getName()
                                                + "> is removed. " + processRole + removedCount,
                                        "JarURLCacheMonitor.run()");
                            }
                            // Closed only after leaving the map, so the cache never hands out a
                            // closed JarFile.
                            jarFile.close();
                        }
                    }
                    else {
                        break; // no more remove item.
                    }
                }
            }
            catch (Exception e) {
                // Any failure ends the whole run; unlike a missing field, it does not disable
                // future runs.
                logger.warn(e);
                break;
            }
            // 監視開始から1時間経過したら終了
            if (System.currentTimeMillis() - startTime >= 3600000L) {
                break;
            }
            try {
                // 600000 ms, ten minutes between passes.
                Thread.sleep(600000L);
            }
            catch (InterruptedException e) {
            }
        }

        // Same lock as startMonitor, so a new monitor can start only after monitorThread is
        // cleared here.
        synchronized (JarUrlCacheMonitor.class) {
            if (disableMonitor) {
                monitorEnabled = false;
            }
            lastRunTime = System.currentTimeMillis();
            monitorThread = null;
        }

    }

}
