package unnamed;

import android.os.Environment;
import android.os.StatFs;

import jp.quatenex.line.barato.service.PeriodicTask;
import jp.quatenex.line.barato.service.push.PushManager;

/**
 * Records one kind of device state in the analytics log once a day: the storage space, the push
 * registration or the proxy in use.
 */
public final class LcaTask extends PeriodicTask {
    private static final long INTERVAL = 86400000L;

    private final LcaType type;

    public LcaTask(LcaType type) {
        this.type = type;
    }

    @Override
    protected final void onScheduled(long nextRunTime) {
    }

    @Override
    protected final void doWork() {
        switch (type) {
        case StorageLca: {
            StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
            AnalyticsLogger.newApiEvent(EventCode.Api_Record_Storage.getCode())
                    .addLong(EventCode.Api_Param_PARAM1.getCode(), stat.getAvailableBytes())
                    .addLong(EventCode.Api_Param_PARAM2.getCode(), stat.getTotalBytes())
                    .addString(EventCode.Api_Param_PARAM3.getCode(), Environment.getExternalStorageState())
                    .send();
            break;
        }
        case PushInfoLca:
            AnalyticsLogger.newApiEvent(EventCode.Api_Record_PushInfo.getCode())
                    .addString(EventCode.Api_Param_PARAM1.getCode(), PushManager.getStatusText())
                    .addString(EventCode.Api_Param_PARAM2.getCode(), String.valueOf(PushManager.getInstance().isPushEnabled()))
                    .send();
            break;
        case ProxyInfoLca: {
            String host = System.getProperty("http.proxyHost");
            AnalyticsLogger.newNetEvent(EventCode.Net_Proxy_Info.getCode())
                    .addString(EventCode.Api_Param_PARAM1.getCode(), host != null ? host : "")
                    .addString(EventCode.Api_Param_PARAM2.getCode(), String.valueOf(System.getProperty("http.proxyPort")))
                    .send();
            break;
        }
        }
        setNextRunTime(System.currentTimeMillis() + INTERVAL);
    }
}
