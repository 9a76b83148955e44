package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.BuildConfig;

/**
 * Network state and HTTP helpers shared by the API and object storage clients.
 */
public final class HttpUtils {

    /** Domains of the app's own servers; only requests to them carry the app's credentials. */
    private static final String[] SERVER_DOMAINS = {
            "chat-server.example", "messenger.example", "app-cdn.example"
    };

    private HttpUtils() {
    }

    private static NetworkInfo activeNetwork(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(final Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(ApplicationHolder.getApplication());
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isConnected(final Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork(ApplicationHolder.getApplication());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The active network's ConnectivityManager type: 0 mobile, 1 Wi-Fi; -1 when offline. */
    public static int getNetworkType(final Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    /** Release builds talk to the servers over https only. */
    public static boolean isSecure() {
        return !BuildConfig.isDebug;
    }

    /** Streamed HttpURLConnection uploads work from API 9 on; older devices use the socket. */
    public static boolean isHttpUploadEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /** The URL trimmed, and moved to https when the connection must be secure. */
    public static String resolveUrl(final String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (isSecure() && trimmed.startsWith("http://")) {
            return "https://" + trimmed.substring("http://".length());
        }
        return trimmed;
    }

    public static String rewriteUrl(final String url) {
        return resolveUrl(url);
    }

    public static String buildRequestUrl(final String url) {
        return resolveUrl(url);
    }

    public static String toUrlString(final String url) {
        return resolveUrl(url);
    }

    /** Adds the app's platform and version to the query of url. */
    public static String addParams(final String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(resolveUrl(url));
        if (uri.getQueryParameter("platform") != null) {
            return uri.toString();
        }
        return uri.buildUpon()
                .appendQueryParameter("platform", BuildConfig.APPLICATION_TYPE)
                .appendQueryParameter("version", BuildConfig.VERSION_NAME)
                .build().toString();
    }

    public static boolean isServerHost(final String host) {
        if (host == null) {
            return false;
        }
        for (String domain : SERVER_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLineServerRequest(final HttpUriRequest request) {
        return request != null && request.getURI() != null && isServerHost(request.getURI().getHost());
    }

    public static boolean needsAuthHeaders(final HttpUriRequest request) {
        return isLineServerRequest(request);
    }

    /** Object storage hosts are the app's servers whose name starts with "obs". */
    public static boolean isObsUrl(final String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return isServerHost(host) && host.startsWith("obs");
    }

    /** The response body stream, unpacked when the server sent it gzip encoded. */
    public static InputStream getContentStream(final HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return null;
        }
        InputStream in = entity.getContent();
        Header encoding = entity.getContentEncoding();
        if (in != null && encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
            return new GZIPInputStream(in);
        }
        return in;
    }

    public static InputStream getStream(final HttpResponse response) throws IOException {
        return getContentStream(response);
    }

    /** Reads the stream to its end as UTF-8 and closes it; null for a null stream. */
    public static String readString(final InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
