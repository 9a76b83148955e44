/*
 * Async completion for SettingsUpdater.sendSettings. On success it applies the reply for the
 * requested flags, then passes the reply to the listener. On error it passes null, so the listener
 * sees failure only as a null reply.
 */
package unnamed;

import java.util.Arrays;

import jp.quatenex.line.barato.ApplicationHolder;

final class SettingsUpdateCallback implements ResultCallback5 {
    final SettingFlag[] targets;
    final SettingsResultListener callback;

    SettingsUpdateCallback(SettingFlag[] targets2, SettingsResultListener callback2) {
        targets = targets2;
        callback = callback2;
    }

    @Override
    public final void onSuccess(Object param) {
        // Throws ClassCastException if the result is not a Settings2.
        Settings2 response = (Settings2) param;
        ApplicationHolder.getApplication();
        UpdateSettingsTask.applySettings(response, Arrays.asList(targets));
        if (callback != null) callback.onResult(response);
    }

    @Override
    public final void onError(Throwable error) {
        if (callback != null) callback.onResult(null);
    }
}
