/*
 * Supports the push-echo round trip. sendEchoRequestIfDue sends at most one echo request per
 * 24-hour window and stores when it did so. PushDispatcher falls back to that stored time when an
 * echo arrives without a server time. logPushUnreached builds and sends an analytics event holding
 * the token type, the compatibility flag, the time delta and the device model.
 */
package jp.quatenex.line.barato.service.push;

import android.os.Build;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.ServiceException;
import unnamed.ConnectionException;
import unnamed.AnalyticsLogger;
import unnamed.LogEvent;
import unnamed.EventCode;
import unnamed.SettingDao;
import unnamed.ConnectionManager;

public final class PushEchoHelper {

    /**
     * 24 hours in milliseconds.
     */
    private static final long PUSH_ECHO_MIN_INTERVAL_MILLIS = 86400000L;

    /**
     * PUSH-ECHO 요청은 1일에 한 번만 수행하도록 처리
     */
    public static boolean sendEchoRequestIfDue() {
        long serverTime = System.currentTimeMillis();
        final SettingDao settingCenter = SettingDao.getInstance();
        final long savedEchoRequestedTime = settingCenter.getLongSetting(PreferenceKey.PUSH_ECHO_LAST_REQUEST_TIMESTAMP, 0L);
        long interval = serverTime - savedEchoRequestedTime;
        // The comparison is strict. If nothing was ever stored (0), the request is always due. A
        // last request at 1,000 and a current time of 86,401,000 gives exactly the limit, so
        // nothing is sent.
        if (interval > PUSH_ECHO_MIN_INTERVAL_MILLIS) {
            try {
                ConnectionManager.getConnection().sendEchoPush(String.valueOf(serverTime));
                // The time is stored only after a successful send, so a failed attempt is retried
                // on the next call.
                settingCenter.saveLongSetting(PreferenceKey.PUSH_ECHO_LAST_REQUEST_TIMESTAMP, serverTime);
                return true;
            } catch (ServiceException | ConnectionException e) {
            } catch (Throwable th) {
            }
        }
        return false;
    }

    static boolean logPushUnreached(boolean compatible, String pushTokenType, long stacktime) {
        LogEvent logb = null;
        logb = AnalyticsLogger.newApiEvent(EventCode.Api_Record_PushUnreached.getCode());
        logb.addString(EventCode.Api_Param_PARAM1.getValue(), pushTokenType);
        logb.addString(EventCode.Api_Param_PARAM2.getValue(), String.valueOf(compatible));
        logb.addLong(EventCode.Api_Param_PARAM3.getValue(), stacktime);
        // Reading the model is guarded so that a failure there still lets the event be sent.
        try { logb.addString(EventCode.Api_Param_PARAM4.getValue(), Build.MODEL); } catch (Throwable ignored) {}
        logb.send();
        return true;
    }

}
