// Stand-in for the NELO2 crash and log reporter (not served by any registry), under the letter
// names the app calls. No log collector is rebuilt: reports go to the device log, tagged with the
// project and the custom fields. a(Application,String,String,String) init, a(String) user id,
// a(String,String) put field, c(String) remove field, j() clear fields, and the levels
// a info, b warn, c error, d fatal (Throwable, category, message, location).
package com.nhncorp.nelo2.android;

import android.app.Application;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class r {
    private static final String TAG = "NELO2";
    private static final Map<String, String> fields = new LinkedHashMap<>();
    private static String project = "";
    private static String userId;

    private r() {
    }

    public static synchronized void a(Application app, String server, String projectName, String version) {
        project = projectName + " " + version;
    }

    public static synchronized void a(String id) {
        userId = id;
    }

    public static synchronized void a(String key, String value) {
        fields.put(key, value);
    }

    public static synchronized void c(String key) {
        fields.remove(key);
    }

    public static synchronized void j() {
        fields.clear();
    }

    public static void a(Throwable t, String category, String message) {
        report(Log.ERROR, t, category, message, null);
    }

    public static void a(Throwable t, String category, String message, String location) {
        report(Log.INFO, t, category, message, location);
    }

    public static void b(Throwable t, String category, String message, String location) {
        report(Log.WARN, t, category, message, location);
    }

    public static void c(Throwable t, String category, String message, String location) {
        report(Log.ERROR, t, category, message, location);
    }

    public static void d(Throwable t, String category, String message, String location) {
        report(Log.ASSERT, t, category, message, location);
    }

    private static synchronized void report(int level, Throwable t, String category, String message, String location) {
        String text = "[" + project + "] " + category + ": " + message
                + (location == null ? "" : " @" + location) + " user=" + userId + " " + fields
                + (t == null ? "" : "\n" + Log.getStackTraceString(t));
        Log.println(level, TAG, text);
    }
}
