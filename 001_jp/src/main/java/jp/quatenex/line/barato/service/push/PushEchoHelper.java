package jp.quatenex.line.barato.service.push;

import android.os.Build;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.ApiException;
import unnamed.ConnectionException;
import unnamed.EventLog;
import unnamed.EventLogBuilder;
import unnamed.LogKey;
import unnamed.SettingsStore;
import unnamed.TalkServiceClient;

public final class PushEchoHelper {

    private static final long PUSH_ECHO_MIN_INTERVAL_MILLIS = 86400000L;

    /**
     * PUSH-ECHO 요청은 1일에 한 번만 수행하도록 처리
     */
    public static boolean sendEchoRequestIfDue() {
        // The timestamp is saved only after sendEchoPush returns, so a failed send keeps the old
        // value and the next call tries again. With no saved value (0), the first call always
        // sends.
        long serverTime = System.currentTimeMillis();
        final SettingsStore settingCenter = SettingsStore.getInstance();
        final long savedEchoRequestedTime = settingCenter.getLong(PreferenceKey.PUSH_ECHO_LAST_REQUEST_TIMESTAMP, 0L);
        long interval = serverTime - savedEchoRequestedTime;
        // The comparison is strict, so exactly one day (86,400,000 ms) after the last request is
        // not yet due.
        if (interval > PUSH_ECHO_MIN_INTERVAL_MILLIS) {
            try {
                TalkServiceClient.getInstance().sendEchoPush(String.valueOf(serverTime));
                settingCenter.putLong(PreferenceKey.PUSH_ECHO_LAST_REQUEST_TIMESTAMP, serverTime);
                return true;
            } catch (ApiException | ConnectionException e) {
            } catch (Throwable th) {
            }
        }
        return false;
    }

    /**
     * This always returns true. The device model is added inside its own catch, so a failure there
     * still lets the log be sent.
     */
    static boolean logPushUnreached(boolean compatible, String pushTokenType, long stacktime) {
        EventLogBuilder logb = null;
        logb = EventLog.record(LogKey.Api_Record_PushUnreached.getCode());
        logb.putString(LogKey.Api_Param_PARAM1.getValue(), pushTokenType);
        logb.putString(LogKey.Api_Param_PARAM2.getValue(), String.valueOf(compatible));
        logb.putLong(LogKey.Api_Param_PARAM3.getValue(), stacktime);
        try { logb.putString(LogKey.Api_Param_PARAM4.getValue(), Build.MODEL); } catch (Throwable ignored) {}
        logb.send();
        return true;
    }

}
