/*
 * Two roles share this class. Its static methods build what the server sees about this install:
 * getAppInfo joins app name, version, OS release and getExtraInfo into one tab-separated line,
 * cached until clearCachedAppInfo; getPackageVersion builds a cached user-agent value; and
 * getLocaleTag, getSimOperator and getSimCountryIso read the current configuration and SIM on each
 * call. setAppName and setExtraTag only show up in getAppInfo if they run before it caches, or
 * before the next rebuild after a clear. Instances are Thrift structs: write sends fields 1 to 4
 * only, while read also fills deviceId, displayName and status from fields 5 to 7.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import jp.quatenex.line.barato.common.access.AccessManager;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import jp.quatenex.line.barato.model.AccountType;
import jp.quatenex.line.barato.ApplicationHolder;



/**
 * Static helpers that build the device id and client-info strings sent to the server. Cached
 * values last for the life of the process. An instance is the device description struct that
 * account calls send; write encodes the fields that are set.
 */
public final class DeviceInfo
{
    /**
     * Thrift field 1; write leaves out this field and the next three when they are null.
     */
    public String deviceName;
    public String systemVersion;
    public String model;
    public String carrierName;
    /** A linked device as getDevices lists it: its id, the name shown and how far it is trusted. */
    public String deviceId;
    public String displayName;
    /**
     * Thrift field 7, read as an i32; write never sends it, nor fields 5 and 6.
     */
    public int status;

    public static final int STATUS_TRUSTED = 1;
    public static final int STATUS_PENDING = 2;

    /**
     * Volatile so that the unlocked first read in getAppInfo sees a fully built string published
     * by another thread.
     */
    private static volatile String cachedAppInfo;
    /**
     * Like extraTag, read only when getAppInfo rebuilds its cache, so a change made after caching
     * shows only after clearCachedAppInfo.
     */
    private static String appName;
    private static String extraTag;
    /**
     * Filled by getPackageVersion without locking; concurrent first calls may each compute it, and
     * the last write wins.
     */
    private static String cachedPackageVersion;
    private static ServerEnvironment environment;

    public DeviceInfo()
    {
    }

    /**
     * Field ids and names must match those used by read, since the peer decodes by id; the STOP
     * marker then ends the struct.
     */
    public final void write(final TProtocol oprot) throws TException
    {
        oprot.writeStructBegin(new TStruct("DeviceInfo"));
        writeString(oprot, "deviceName", (short) 1, deviceName);
        writeString(oprot, "systemVersion", (short) 2, systemVersion);
        writeString(oprot, "model", (short) 3, model);
        writeString(oprot, "carrierName", (short) 4, carrierName);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /** Reads a linked device; fields with an unknown id or an unexpected type are skipped. */
    public final void read(final TProtocol iprot) throws TException
    {
        iprot.readStructBegin();
        // Loops until the STOP marker; each branch must consume the field's value so the next
        // readFieldBegin starts at a field header.
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP; field = iprot.readFieldBegin())
        {
            // Field 7 is the only i32 accepted; a string with id 7, or an i32 with any other id,
            // falls to the skip branch.
            if (field.type == TType.I32 && field.id == 7)
                status = iprot.readI32();
            else if (field.type != TType.STRING || field.id < 1 || field.id > 6)
                TProtocolUtil.skip(iprot, field.type);
            else
            {
                String value = iprot.readString();
                switch (field.id)
                {
                    case 1: deviceName = value; break;
                    case 2: systemVersion = value; break;
                    case 3: model = value; break;
                    case 4: carrierName = value; break;
                    case 5: deviceId = value; break;
                    // Only id 6 reaches here, because the condition above limits strings to ids 1
                    // through 6.
                    default: displayName = value; break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Null values are left out entirely rather than written as empty strings, so the reader keeps
     * its own default for them.
     */
    private static void writeString(final TProtocol oprot, final String name, final short id, final String value) throws TException
    {
        if (value != null)
        {
            oprot.writeFieldBegin(new TField(name, TType.STRING, id));
            oprot.writeString(value);
            oprot.writeFieldEnd();
        }
    }

    public static final void setAppName(final String appName)
    {
        DeviceInfo.appName = appName;
    }

    /** The server environment this build talks to, shown as the build's label. */
    public static void setEnvironment(final ServerEnvironment environment)
    {
        DeviceInfo.environment = environment;
    }

    public static String getBuildLabel()
    {
        // Null until setEnvironment is called; otherwise the enum constant's declared name.
        return environment != null ? environment.name() : null;
    }

    public static String getDeviceModel()
    {
        return Build.MODEL;
    }

    public static String getDeviceName()
    {
        // Manufacturer and model joined by one space; maker M and model X1 give "M X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static final void setExtraTag(final String extraTag)
    {
        DeviceInfo.extraTag = extraTag;
    }

    /**
     * Hashes the telephony device id; falls back to the Wi-Fi MAC address or ANDROID_ID when it is missing.
     */
    public static String getHashedDeviceId(final Context context)
    {
        // The emulator check runs first, so on an emulator the telephony service is never
        // consulted.
        String deviceId = null;

        // emulator: the current date stands in for a device id
        if ("google_sdk".equals(android.os.Build.PRODUCT) || "sdk".equals(android.os.Build.PRODUCT))
        {
            Log.w("DeviceInfoUtil", "This is an emulator");
            // Date.toString changes every second, so on an emulator repeated calls yield different
            // hashed ids.
            deviceId = new Date().toString();
        }
        else
        {
            final TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            deviceId = mgr.getDeviceId();
            if (deviceId == null)
            {
                final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // ANDROID_ID is tried when there is no Wi-Fi connection info or the MAC is empty.
                // If it is also missing, deviceId stays null and the method throws below.
                boolean isWifiAvailable = (wifiManager != null && null != wifiManager.getConnectionInfo());
                if (isWifiAvailable)
                {
                    final String macAddress = wifiManager.getConnectionInfo().getMacAddress();
                    final boolean isValidClientId = StringUtils.isNotEmpty(macAddress);
                    if (isValidClientId)
                    {
                        // Colons are stripped, so 00:11:22:33:44:55 becomes 001122334455 before
                        // hashing.
                        deviceId = macAddress.replace(":", "");
                    }
                }
                if (deviceId == null)
                {
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }

                if (deviceId == null)
                {
                    throw new RuntimeException("device id is null...!!!");
                }
            }
        }
        return HashUtils.hash(deviceId);
    }

    public static void clearCachedAppInfo()
    {
        synchronized (DeviceInfo.class)
        {
            // Holding the class lock keeps a reset from racing with a rebuild in progress inside
            // getAppInfo.
            cachedAppInfo = null;
        }
    }

    public static String getAppInfo(final Context context)
    {
        // Double-checked locking: the volatile read skips the lock once a value is cached, and the
        // second check inside the lock stops two threads from both building it.
        String appInfo = cachedAppInfo;
        if (appInfo == null)
        {
            synchronized (DeviceInfo.class)
            {
                if (cachedAppInfo == null)
                {
                    String versionName;
                    try
                    {
                        versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    }
                    catch (PackageManager.NameNotFoundException ex)
                    {
                        Log.e("DeviceInfoUtil", "unknown version name...", ex);
                        // This literal replaces the real version in the cached string and stays
                        // there until clearCachedAppInfo.
                        versionName = "unknown";
                    }

                    final StringBuilder sb = new StringBuilder();
                    // Tabs separate the fields, so any tab in the OS release is removed to keep
                    // the field count fixed. Name A, version 2.1, release 9 and no extras give
                    // "A<TAB>2.1<TAB>Android OS<TAB>9".
                    sb.append(appName).append("\t").append(versionName).append("\tAndroid OS\t").append(android.os.Build.VERSION.RELEASE.replace("\t", "")).append(getExtraInfo());
                    cachedAppInfo = sb.toString();
                }
                appInfo = cachedAppInfo;
            }
        }
        return appInfo;
    }

    public static String getDefaultAppInfo()
    {
        return getAppInfo(ApplicationHolder.getContext());
    }

    public static String getExtraInfo()
    {
        final StringBuilder sb = new StringBuilder();

        final List<String> extraInfoList = new ArrayList<String>();
        // Account type is read at call time, but getAppInfo calls this only when it rebuilds its
        // cache.
        if (AccessManager.getService().getAccountType() == AccountType.AU_SMARTPASS)
        {
            extraInfoList.add("CMT_AUSP");
        }

        if (StringUtils.isNotEmpty(extraTag))
        {
            extraInfoList.add(extraTag);
        }

        // With no extras the result is an empty string and no separator is added; with both extras
        // and a tag "tag", the result is ";CMT_AUSP<TAB>tag".
        if (extraInfoList.size() > 0)
        {
            sb.append(";").append(StringUtils.join(extraInfoList, "\t"));
        }

        return sb.toString();
    }

    public static String getPackageVersion()
    {
        // The package manager is queried only while nothing is cached; both branches set the
        // cache, so every later call returns it directly.
        if (cachedPackageVersion == null)
        {
            final Context context = ApplicationHolder.getContext();
            final StringBuilder sb = new StringBuilder();
            try
            {
                PackageInfo localPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // A fixed prefix, a slash and the version name; ServerManager sends this value as
                // the User-Agent header.
                sb.append("Line/");
                sb.append(localPackageInfo.versionName);
                cachedPackageVersion = sb.toString();
            }
            catch (Exception e)
            {
                Log.e("DeviceInfoUtil", "getting PackageVersion error: " + e.getMessage(), e);
                // return default
                cachedPackageVersion = "LA/UK";
            }
        }
        return cachedPackageVersion;
    }

    public static final String getSimOperator()
    {
        final TelephonyManager tm = (TelephonyManager) ApplicationHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the telephony service is unavailable; otherwise the SIM operator code as the
        // platform reports it.
        return (tm != null) ? tm.getSimOperator() : null;
    }

    public static final String getSimCountryIso()
    {
        final TelephonyManager tm = (TelephonyManager) ApplicationHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null)
        {
            final String iso = tm.getSimCountryIso();
            if (iso != null)
            {
                // Upper-cased, so "jp" becomes "JP".
                return iso.toUpperCase();
            }
        }
        return null;
    }

    public static final String getLocaleTag()
    {
        final Locale locale = ApplicationHolder.getContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        final String country = locale.getCountry();

        // Chinese is split by script: CN maps to zh-Hans and TW to zh-Hant. Other countries use
        // the resource value, or plain zh when that value is empty.
        if (Locale.CHINESE.getLanguage().equals(language))
        {
            if (Locale.SIMPLIFIED_CHINESE.getCountry().equals(country))
            {
                language = "zh-Hans";
            }
            else if (Locale.TRADITIONAL_CHINESE.getCountry().equals(country))
            {
                language = "zh-Hant";
            }
            else
            {
                language = "zh";
                String chLangCode = ApplicationHolder.getContext().getString(R.string.language_fallback);
                if (!StringUtils.isEmpty(chLangCode))
                {
                    language = chLangCode;
                }
            }
        }
        else if ("in".equals(language))
        {
            // Indonesian on Android uses the obsolete language code ("in"); "id" is sent instead.
            language = "id";
        }

        // Country is appended after an underscore only when present: zh/CN gives "zh-Hans_CN",
        // in/ID gives "id_ID", and en with no country gives "en".
        if (StringUtils.isNotEmpty(country))
        {
            return language + "_" + country;
        }
        else
        {
            return language;
        }
    }
}
