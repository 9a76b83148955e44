/*
 * Caches promotion and server-side SMS flags from the server's custom-mode configuration in static
 * fields backed by SettingDao. updateFromConfig sets both flags from which custom modes are
 * present, persists them with the raw promotion string, and passes any analytics configuration
 * JSON to AnalyticsManager. isOnAir and isServerSideSms load their flags lazily from settings and
 * fall back to the account manager's promotion settings. isOnAir switches the promotion off once
 * server time passes its expiry. Promotion details are a "|"-separated string of id, expiry, text,
 * limit and URI.
 */
package unnamed;

import android.net.Uri;
import android.util.SparseIntArray;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.apache.thrift.TException;
import jp.quatenex.line.barato.model.PreferenceKey;




public final class PromotionConfig {

    private static String TAG = "CustomModeBO";
    private static Boolean promotionOnAir = null;
    private static String promotionId = "";
    /**
     * Epoch milliseconds; a value of zero or less disables the expiry check in isOnAir.
     */
    private static long promotionExpiry;
    private static String promotionText = "";
    private static Integer promotionLimit;
    private static Uri promotionUri = null;
    private static Boolean serverSideSms = null;
    private static long serverSideSmsTimestamp = -1;
    
    public static boolean isOnAir() {
        // The first call loads the persisted flag, or parses the server's settings when none is
        // stored; in that case the flag stays false. The stored CUSTOM_PROMOTION_INFO is parsed
        // afterwards and replaces those fields, or resets them when nothing is stored.
        if (promotionOnAir == null) {
            String promotionOnAirStr = SettingDao.getInstance().getSetting(PreferenceKey.CUSTOM_PROMOTION_ONAIR);
            if (StringUtils.isNotEmpty(promotionOnAirStr)) {
                promotionOnAir = Boolean.valueOf(promotionOnAirStr);
            } else {
                refreshPromotionInfo();
            }
            parsePromotionInfo(SettingDao.getInstance().getSetting(PreferenceKey.CUSTOM_PROMOTION_INFO));
            if (promotionOnAir == null) {
                promotionOnAir = false;
            }
        }
        
        // The local clock only triggers the check. The flag is switched off and persisted only
        // when the server time is also past expiry, and on a service or Thrift error it stays
        // unchanged for this call.
        if (promotionOnAir && promotionExpiry > 0 && promotionExpiry < System.currentTimeMillis()) {
            try {
                long currentServerTime = AccountManager.getInstance().getServerTime();
                if (currentServerTime > 0 && promotionExpiry < currentServerTime) {
                    promotionOnAir = false;
                    SettingDao.getInstance().saveSetting(null, PreferenceKey.CUSTOM_PROMOTION_ONAIR, String.valueOf(promotionOnAir));
                }
            } catch (ServiceException e) {
                e.printStackTrace();
            } catch (TException e) {
                e.printStackTrace();
            }
        }
        
        return promotionOnAir;
    }
    
    public static Integer getPromotionLimit() {
        return promotionLimit;
    }
    
    public static Uri getPromotionUri() {
        return promotionUri;
    }
    
    /**
     * Only the flag is cached; every call still fetches the promotion settings again, which also
     * overwrites the cached promotion fields.
     */
    public static boolean isServerSideSms() {
        if (serverSideSms == null) {
            String serverSideSmsStr = SettingDao.getInstance().getSetting(PreferenceKey.CUSTOM_SERVER_SIDE_SMS);
            if (StringUtils.isNotEmpty(serverSideSmsStr)) {
                serverSideSms = Boolean.valueOf(serverSideSmsStr);
            }
        }
        refreshPromotionInfo();
        if (serverSideSms == null) {
            serverSideSms = false;
        }
        return serverSideSms;
    }
    
    private static void refreshPromotionInfo() {
        try {
            String promotionSettings = AccountManager.getInstance().getPromotionSettings();
            parsePromotionInfo(promotionSettings);
        } catch (ServiceException e1) {
            e1.printStackTrace();
        } catch (TException e1) {
            e1.printStackTrace();
        }
    }

    private static boolean parsePromotionInfo(String promotionSettings) {
        if (StringUtils.isNotEmpty(promotionSettings)) {
            // "p1|1500|Hi|3|x" fills all five fields. "p1|1500|Hi|3" sets four fields, then fails
            // on index 4 and resets them all. A trailing "|" is dropped by split, so it also
            // fails.
            String[] promotionSettingSegments = promotionSettings.split("\\|");
            if (promotionSettingSegments != null && promotionSettingSegments.length > 0) {
                try {
                    promotionId = promotionSettingSegments[0];
                    promotionExpiry = NumberParser.parseLong(promotionSettingSegments[1], (long)-1);
                    promotionText = promotionSettingSegments[2];
                    promotionLimit = NumberParser.parseInt(promotionSettingSegments[3], -1);
                    promotionUri = Uri.parse(promotionSettingSegments[4]);
                    
                    return true;
                } catch (Exception e) {
                    // broken promotion settings
                }
            }
        }
        
        // Reached on empty or broken input; leaves the defaults that isOnAir treats as having no
        // expiry.
        promotionId = "";
        promotionExpiry = -1;
        promotionText = "";
        promotionLimit = -1;
        promotionUri = null;
        
        return false;
    }
    
    public static boolean updateFromConfig(Settings2 configSettings) {
        if (configSettings != null) {
            
            Map<CustomMode, String> customMode = configSettings.customModes;
            // The promotion counts as on whenever its key is present, even with an empty value;
            // only a non-empty value is parsed and persisted.
            promotionOnAir = (customMode != null && customMode.containsKey(CustomMode.PROMOTION_FRIENDS_INVITE));
            if (promotionOnAir) {
                try {
                    String promotionSettings = customMode.get(CustomMode.PROMOTION_FRIENDS_INVITE);
                    
                    if (StringUtils.isNotEmpty(promotionSettings)) {
                        parsePromotionInfo(promotionSettings);
                        SettingDao.getInstance().saveSetting(null, PreferenceKey.CUSTOM_PROMOTION_INFO, promotionSettings);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            SettingDao.getInstance().saveSetting(null, PreferenceKey.CUSTOM_PROMOTION_ONAIR, String.valueOf(promotionOnAir));
            
            serverSideSms = customMode != null && customMode.containsKey(CustomMode.CAPABILITY_SERVER_SIDE_SMS);
            SettingDao.getInstance().saveSetting(null, PreferenceKey.CUSTOM_SERVER_SIDE_SMS, String.valueOf(serverSideSms));
            
            // The check time is recorded in device milliseconds, not server time.
            serverSideSmsTimestamp = Calendar.getInstance().getTimeInMillis();
            SettingDao.getInstance().saveSetting(null, PreferenceKey.CUSTOM_SERVER_SIDE_SMS_CHECK_TIMESTAMP, String.valueOf(serverSideSmsTimestamp));
            
            final String customModeClientAnalyticsConfigurationValue = (customMode != null)
                    ? customMode.get(CustomMode.LINE_CLIENT_ANALYTICS_CONFIGURATION)
                    : null;
            
            SparseIntArray logLevelMapping = null;
            long limit = -1;
            int count = -1;
            int days = -1;
            
            if (customModeClientAnalyticsConfigurationValue != null) {
                try {
                    final JSONObject configJson = new JSONObject(customModeClientAnalyticsConfigurationValue);
                    // "t" maps integer-string keys to integer levels: {"t":{"1":3,"x":2}} yields
                    // 1→3, and the "x" entry fails parseInt and is skipped on its own.
                    final JSONObject logLevel = configJson.optJSONObject("t");
                    
                    if (logLevel != null) {
                        final Iterator<String> it = logLevel.keys();
                        logLevelMapping = new SparseIntArray();
                        
                        while (it.hasNext()) {
                            try {
                                final String key = it.next();
                                final int levelKey = Integer.parseInt(key);
                                final int levelValue = logLevel.getInt(key);
                                
                                logLevelMapping.append(levelKey, levelValue);
                            }
                            catch (final Throwable t) {}
                        }
                    }
                    
                    // Missing fields keep -1; malformed JSON throws before any field is read,
                    // leaving a null mapping and -1 for the three limits.
                    limit = configJson.optLong("Mls", -1);
                    count = configJson.optInt("Mlc", -1);
                    days = configJson.optInt("ri", -1);
                }
                catch (final JSONException e) {}
            }
            
            // Called for every non-null config, so the defaults are passed on even when no
            // analytics configuration is present.
            AnalyticsManager.getInstance().getSettings().saveSettings(logLevelMapping, limit, count, days);
        } else {
            return false;
        }
        
        return true;
    }
}
