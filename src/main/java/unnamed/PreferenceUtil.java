package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.model.PreferenceKey;

/**
 * Small app state kept between runs: registration flags, the shown main tab, the timeline badge
 * and the test menu's VoIP server override.
 */
public final class PreferenceUtil {

    private static final String PREFS = "preference_util";

    private PreferenceUtil() {
    }

    private static SharedPreferences prefs() {
        return ApplicationHolder.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isRegistered() {
        return RegistrationStore.isRegistrationCompleted();
    }

    /** Set once registration was restarted after the local data was cleared. */
    public static boolean isRestartDone() {
        return prefs().getBoolean("restart_done", false);
    }

    public static void setRestartDone(final boolean done) {
        prefs().edit().putBoolean("restart_done", done).apply();
    }

    /** Set when local data was cleared, so the next launch restarts registration. */
    public static boolean getRegistrationFlag() {
        return prefs().getBoolean("registration_flag", false);
    }

    public static void setRegistrationFlag(final boolean flag) {
        prefs().edit().putBoolean("registration_flag", flag).apply();
    }

    public static int getInt(final PreferenceKey key) {
        return SettingDao.getInstance().getIntSetting(key, 0);
    }

    /** The main tab shown last; FRIEND when none was stored. */
    public static MainTab getCurrentTab() {
        return toScreenType(RegistrationStore.getMainTabId(), MainTab.FRIEND);
    }

    public static MainTab getSubScreenType() {
        return toScreenType(prefs().getString("sub_screen", null), MainTab.FRIEND);
    }

    public static void setSubScreenType(final MainTab type) {
        prefs().edit().putString("sub_screen", type.name()).apply();
    }

    private static MainTab toScreenType(final String name, final MainTab fallback) {
        if (name != null) {
            for (MainTab type : MainTab.values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return fallback;
    }

    public static void setBadgeCount(final int count) {
        RegistrationStore.setTimelineBadgeCount(count);
    }

    // ---- test menu: the VoIP server to call through

    public static String getVoipServerAddress() {
        return RegistrationStore.getVoipCustomSbcIp();
    }

    public static boolean isVoipServerEnabled() {
        return !RegistrationStore.isVoipAutoSbc();
    }

    /** Calls go through the entered server instead of the one the server picks. */
    public static void setOverride(final Boolean override) {
        RegistrationStore.setVoipAutoSbc(Boolean.valueOf(override == null || !override.booleanValue()));
    }

    public static void setEnabled(final boolean enabled) {
        setOverride(Boolean.valueOf(enabled));
    }
}
