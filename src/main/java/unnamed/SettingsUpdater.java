/*
 * Requests settings from the connection and applies the reply through UpdateSettingsTask. It works
 * either for a chosen set of flags, synchronously or through SettingsUpdateCallback, or for every
 * flag at once.
 */
package unnamed;

import java.util.Arrays;

import jp.quatenex.line.barato.ApplicationHolder;

public final class SettingsUpdater {
    static String TAG = "SettingsBO";

    public static void sendSettings(SettingFlag[] targets, boolean isAsync, SettingsResultListener callback) throws ServiceException, ConnectionException {
        // Null or empty targets send no request; only an async caller with a listener learns of
        // it, through a null result.
        if (targets == null || targets.length == 0) {
            if (isAsync && callback != null) {
                new IllegalArgumentException("targets is empty");
                callback.onResult(null);
            }
            return;
        }
        // The flags are OR-ed into one bit mask, so flags valued 1 and 4 give 5.
        int settings = 0;
        for (SettingFlag settingKey : targets) {
            settings |= settingKey.getValue();
        }
        if (isAsync) {
            ConnectionManager.getConnection().updateSettings(settings, new SettingsUpdateCallback(targets, callback));
            return;
        }
        // The synchronous path applies the reply but never calls the listener; connection failures
        // propagate as the declared exceptions.
        Settings2 settingsResponse = ConnectionManager.getConnection().fetchSettings(settings);
        ApplicationHolder.getApplication();
        UpdateSettingsTask.applySettings(settingsResponse, Arrays.asList(targets));
    }

    /**
     * Fetches every setting and writes back all SettingFlag values.
     */
    public static void sendAllSettings() {
        Settings2 settingsResponse = ConnectionManager.getConnection().fetchAllSettings();
        SettingFlag[] values = SettingFlag.values();
        ApplicationHolder.getApplication();
        UpdateSettingsTask.applySettings(settingsResponse, Arrays.asList(values));
    }
}
