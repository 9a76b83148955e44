/*
 * Builds analytics events and hands them to the queue owned by AnalyticsManager. Events come from
 * a LogEvent's send or from recordApiElapsed, and both end in enqueueEvent. enqueueEvent drops the
 * event unless the settings are loaded, hold a sample rate and pass the sampling test on bits of
 * the event code. flush forces a write and waits briefly for it.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;

import java.util.concurrent.ConcurrentHashMap;

import jp.quatenex.line.barato.ApplicationHolder;

public final class AnalyticsLogger {

    /**
     * Maps an exception class to the name that LogEvent.addError puts before its text. A
     * ConcurrentHashMap lets registration and lookup happen on different threads without extra
     * locking.
     */
    static final ConcurrentHashMap<Class<?>, String> sClassNames;

    static {
        sClassNames = new ConcurrentHashMap<Class<?>, String>(100);
    }

    public static void registerClassName(Class<?> clazz, String className) {
        sClassNames.put(clazz, className);
    }

    public static final void enqueueEvent(int analyticsCode, SparseArray eventParams) {
        // Bits 18 and up give the category, and bits 16–17 give the value compared with its sample
        // rate. Example: code 0x50000 gives category 1 and value 1. With only the default rates
        // {0=2}, category 1 falls back to rate 2, and 2 <= 1 fails, so the event is dropped.
        if (AnalyticsManager.isEnabled() && AnalyticsManager.isSampled(getCategory(analyticsCode), (analyticsCode >> 16) & 0x03)) {
            final AnalyticsQueue logQueue = AnalyticsManager.getInstance().getQueue();
            final SparseArray params = eventParams;
            final int code = analyticsCode;
            logQueue.eventQueue.offer(AnalyticsQueue.createEntry(code, params));
            final int queueSize = logQueue.eventQueue.size();
            final int flushCount = logQueue.getSettings().getFlushCount();
            // A flush is requested only once the queue holds more than the flush count, e.g. on
            // the 21st entry with the default of 20.
            if (queueSize > flushCount) {
                logQueue.flush();
            }
        }
    }

    public static void recordApiElapsed(EventCode apiCode, long elapsedTimeMs) {
        final SparseArray<String> params = new SparseArray<String>(3);
        params.put(EventCode.Api_Param_Network_Type.getValue(), getNetworkName());
        params.put(EventCode.Api_Param_General_ElapsedTime.getValue(), Long.toString(elapsedTimeMs));
        params.put(EventCode.Api_Param_Model.getValue(), Build.MODEL);
        enqueueEvent(apiCode.getCode(), params);
    }
    
    public static final int getCategory(int category) {
        return (category >> 18);
    }

    public static final LogEvent newEvent(int category) {
        return newNetEvent(category);
    }

    public static LogEvent newNetEvent(int category) {
        return new LogEvent(category).addString(EventCode.Net_Param_Network_Type.getCode(), getNetworkName());
    }

    public static LogEvent newApiEvent(int category) {
        return new LogEvent(category).addString(EventCode.Api_Param_Network_Type.getCode(), getNetworkName());
    }

    public static final void flush() {
        AnalyticsQueue queue = AnalyticsManager.getInstance().getQueue();
        queue.flush();
        // Holds flushLock while requesting the flush, then waits at most 2000 ms for a notify on
        // it; an interrupt ends the wait the same way.
        synchronized (queue.flushLock) {
            queue.flush();
            try {
                queue.flushLock.wait(2000);
                return;
            }
            catch (InterruptedException e) {
                return;
            }
        }    
    }
    
    /**
     * SIMのオペレータ名にネットワーク種別を付加した文字列を返す
     */
    private static String getNetworkName() {
        // A missing SIM operator becomes "unknown". Type 0 adds nothing, type 1 adds "/w", and any
        // other type adds "/" and its number, e.g. "unknown/3".
        String simOperator = DeviceInfo.getSimOperator();
        if (StringUtils.isEmpty(simOperator)) {
        	simOperator = "unknown";
        }
        final int networkType = HttpUtils.getNetworkType(ApplicationHolder.getContext());
        switch (networkType) {
        case 0:
            break;
        case 1:
            simOperator += "/w";
            break;
        default:
            simOperator += "/" + networkType;
        }
        return simOperator;
    }
}
