package jp.quatenex.line.barato.obs.net;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.LineAccessHelper;

/**
 * Headers of requests to the object storage (OBS) server: the access token that authorises them,
 * the client's application header, the content type of an upload, and the carrier.
 */
public final class ObsRequestHeaders {
    private ObsRequestHeaders() {
    }

    /** Headers for an upload or request authorised by the given token. */
    public static Map create(String accessToken, boolean jpeg) {
        Map headers = new HashMap();
        headers.put("X-Line-Access", accessToken);
        headers.put("X-Line-Application", LineAccessHelper.getApplicationHeader());
        headers.put("Content-Type", jpeg ? "image/jpeg" : "application/octet-stream");
        return headers;
    }

    /** Adds the account's own access token and the application header. */
    public static void addHeaders(Map headers) {
        headers.put("X-Line-Access", LineAccessHelper.getAccessToken());
        headers.put("X-Line-Application", LineAccessHelper.getApplicationHeader());
    }

    /** The mobile network's operator code (MCC+MNC), or "" without one. */
    public static String getCarrier() {
        TelephonyManager manager = (TelephonyManager) ApplicationHolder.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    /** A POST request to url with the account's headers. */
    public static HttpRequest openRequest(String url, Map headers, Connection connection) throws IOException {
        Map all = new HashMap();
        addHeaders(all);
        if (headers != null) {
            all.putAll(headers);
        }
        return HttpRequestFactory.createPostRequest(url, all, connection);
    }
}
