/*
 * Pulls the "orderInfo" string out of the purchase extras, logging every entry first.
 */
package jp.quatenex.common.android.billing.alipay;

import java.util.Map;
import java.util.Set;

import unnamed.DebugLog;

public final class OrderInfoExtractor {
    private static DebugLog logger;

    static {
        logger = new DebugLog("billing_plugin_alipay");
    }

    /**
     * Each key and value is cast to String, so any non-String entry throws ClassCastException. A
     * missing or null orderInfo returns "" rather than null.
     */
    public static String extractOrderInfo(Map map) {
        DebugLog.log("alipay extras start");
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            DebugLog.log(((String) entry.getKey()) + ":" + ((String) entry.getValue()));
        }
        DebugLog.log("alipay extras end");
        String str = (String) map.get("orderInfo");
        return str == null ? "" : str;
    }
}
