package jp.quatenex.line.barato.util;

import android.os.Build;

import java.util.Locale;

import unnamed.DeviceInfo;

/**
 * How this client describes itself to the servers: its id (the application header value), its
 * locale and its device.
 */
public final class ClientInfo {

    private ClientInfo() {
    }

    /** The application header value, e.g. "ANDROID\t5.9.0\tAndroid OS\t4.0.4". */
    public static String getClientId() {
        return DeviceInfo.getDefaultAppInfo();
    }

    /** The locale the servers answer in, e.g. "ja_JP". */
    public static String get() {
        return getLocale();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Manufacturer, model and OS version. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
