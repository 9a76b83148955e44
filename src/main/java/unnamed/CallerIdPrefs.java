package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The paid-call settings kept on the device, in the call preferences that CountryCodes also
 * writes: whether the terms were agreed to, the user's own country (CountryCodes.saveCountryCode
 * stores it), the currency prices are shown in, the country of the price table, whether profiles
 * call numbers directly, the caller-ID numbers, and flags the call screens set by name.
 */
public final class CallerIdPrefs {
    private static final String PREFS = "jp.quatenex.voip.call";

    private CallerIdPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean hasAgreed(Context context) {
        return prefs(context).getBoolean("terms_agreed", false);
    }

    public static void setTermsAgreed(Context context, boolean agreed) {
        prefs(context).edit().putBoolean("terms_agreed", agreed).commit();
    }

    /** The user's own country code, e.g. "JP"; null when none is known yet. */
    public static String getCountryCode(Context context) {
        return prefs(context).getString("country_code", null);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    /** The currency code prices are shown in, or CarrierType.LCC for call credits; null before the first rates. */
    public static String getCurrencyCode(Context context) {
        return prefs(context).getString("currency_code", null);
    }

    public static void setCurrencyCode(Context context, String currencyCode) {
        prefs(context).edit().putString("currency_code", currencyCode).commit();
    }

    /** Whether a friend's profile calls the friend's phone number directly. */
    public static boolean isCallDirectly(Context context) {
        return prefs(context).getBoolean("call_directly_profile", false);
    }

    public static void setCallDirectlyProfile(Context context, boolean on) {
        prefs(context).edit().putBoolean("call_directly_profile", on).commit();
    }

    /** The country whose prices the price table showed last; null when none was picked. */
    public static String getPriceTableCountryCode(Context context) {
        return prefs(context).getString("price_table_country_code", null);
    }

    public static void setPriceTableCountryCode(Context context, String countryCode) {
        prefs(context).edit().putString("price_table_country_code", countryCode).commit();
    }

    /** The number shown to callees as this user's caller ID; empty when there is none. */
    public static String getCallerId(Context context) {
        return prefs(context).getString("caller_id", "");
    }

    /** All caller-ID numbers the user may show, as stored comma-separated; one empty entry when none. */
    public static String[] getCallerIds(Context context) {
        return prefs(context).getString("caller_ids", "").split(",", -1);
    }
}
