package jp.quatenex.line.barato.util;

import jp.quatenex.line.barato.common.access.ServerType;

import unnamed.ServerConfig;

/**
 * Turns a stored profile picture path into the address it is fetched from on the OBS server.
 */
public final class AddressFormatter {

    /**
     * A null path gives null and an absolute URL is kept; any other path is put under the OBS
     * host, e.g. "/abc" becomes "http://HOST/abc".
     */
    public static String format(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = ServerConfig.getInstance().getHost(ServerType.OBS_SERVER);
        return "http://" + host + (path.startsWith("/") ? "" : "/") + path;
    }
}
