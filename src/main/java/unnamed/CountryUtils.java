package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Which countries the paid-call screens start from: the one the device is in now (its network,
 * else its SIM, else its locale), the user's own, and the country table's support for them.
 * Country codes are ISO codes in upper case, as CountryCodes keys them.
 */
public final class CountryUtils {

    private CountryUtils() {
    }

    private static String upper(String code) {
        return TextUtils.isEmpty(code) ? null : code.toUpperCase(Locale.US);
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    static String getNetworkCountryCode(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? null : upper(tm.getNetworkCountryIso());
    }

    static String getSimCountryCode(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? null : upper(tm.getSimCountryIso());
    }

    public static String getCurrentCountryCode(Context context) {
        String code = getNetworkCountryCode(context);
        if (code == null) {
            code = getSimCountryCode(context);
        }
        return code != null ? code : upper(Locale.getDefault().getCountry());
    }

    /** The user's own country when one is saved, else the country the device is in. */
    public static String getDefaultCountryCode(Context context) {
        String code = CallerIdPrefs.getCountryCode(context);
        return TextUtils.isEmpty(code) ? getCurrentCountryCode(context) : code;
    }

    /** The countries most likely called: the user's own, then the network's and the SIM's, once each. */
    public static String[] getHotCountryCodes(Context context) {
        Set<String> codes = new LinkedHashSet<String>();
        for (String code : new String[] {CallerIdPrefs.getCountryCode(context), getNetworkCountryCode(context),
                getSimCountryCode(context)}) {
            if (!TextUtils.isEmpty(code)) {
                codes.add(code.toUpperCase(Locale.US));
            }
        }
        return codes.toArray(new String[codes.size()]);
    }

    public static boolean isSimCountrySupported(Context context) {
        return CountryCodes.getCountryByCode(getSimCountryCode(context)) != null;
    }

    public static boolean isNetworkCountrySupported(Context context) {
        return CountryCodes.getCountryByCode(getNetworkCountryCode(context)) != null;
    }

    /**
     * Fetches the call rates and currencies again and stores them; a caller ID marks the user as a
     * call user, whose currency choice is kept.
     */
    public static void refreshCallRate(Context context, String callerId) {
        VoipManager.getPaidCallApi().fetchBalance(new MetadataCallback(context, null, !TextUtils.isEmpty(callerId)));
    }
}
