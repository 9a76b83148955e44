package unnamed;

import android.net.Uri;

/**
 * The hosts that requests to the messaging servers are addressed to: the talk server (the current
 * one, the gateway in front of it, and the host that talk and log requests use) and the call-log
 * server. The transport puts the host on the request; the URLs carry only the path.
 */
public enum ConfigProvider {
    current,
    gateway,
    TALK_PATH,
    logUploadPath,
    LOG_SESSION;

    public final String getValue() {
        if (this == LOG_SESSION) {
            return Uri.parse(ServerUrls.getVoipLogServer()).getHost();
        }
        ServerManagerBase manager = ServerManagerHolder.getServerManager();
        return manager != null ? manager.getTalkHost() : ServerUrls.getDefaultHost();
    }

    public final String getHost() {
        return getValue();
    }

    public final String get() {
        return getValue();
    }
}
