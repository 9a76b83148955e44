package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.ServerType;

/**
 * Checks made before a request goes out: whether there is a network, whether a request goes to
 * the object storage (OBS) server and so needs the account's auth headers, and the https form of
 * OBS URLs, since those headers must not travel in clear. Also reads a reply body.
 */
public final class AuthRequestChecker {
    private AuthRequestChecker() {
    }

    /** Whether a network connection is up. */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** Whether the connection in use is Wi-Fi. */
    public static boolean isWifi() {
        NetworkInfo info = activeNetwork(ApplicationHolder.getApplication());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** Whether the request goes to the OBS server, which wants the auth headers. */
    public static boolean isObsRequest(HttpUriRequest request) {
        String host = request.getURI().getHost();
        return host != null && host.equals(obsHost());
    }

    /** An http URL on the OBS server in its https form; any other URL unchanged. */
    public static String rewriteUrl(String url) {
        String host = obsHost();
        if (url != null && host != null && url.startsWith("http://" + host)) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    private static String obsHost() {
        return ServerConfig.getInstance().getHost(ServerType.OBS_SERVER);
    }

    /** The reply body, unzipped when the server sent it gzip-encoded. */
    public static InputStream getContent(HttpResponse response) throws IOException {
        InputStream in = response.getEntity().getContent();
        Header encoding = response.getFirstHeader("Content-Encoding");
        if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
            return new GZIPInputStream(in);
        }
        return in;
    }

    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
