package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * The servers the app reaches before the server has told it others: the build's configured hosts
 * (PropertiesConst).
 */
public final class ServerUrls {
    private ServerUrls() {
    }

    private static String read(String name) {
        return ApplicationHolder.getConfig().readStaticString(name);
    }

    public static String getDefaultHost() {
        return read("TALK_SERVER_HOST");
    }

    /** The talk server to try when the default one cannot be reached. */
    public static String getAlternateHost() {
        return read("TALK_SERVER_HOST_SECONDARY");
    }

    public static String getObsServer() {
        return read("OBJECT_STORAGE_SERVER_HOST");
    }

    public static String getObsCdnServer() {
        return read("OBS_CDN_SERVER_HOST");
    }

    public static String getShopCdnServer() {
        return read("URL_SHOP_CDN_SERVER_HOST");
    }

    public static String getStickerCdnServer() {
        return read("URL_STICKER_SHOP_CONTENTS");
    }

    /** The server that call logs go to. */
    public static String getVoipLogServer() {
        return read("VOIP_LOG_SERVER_URL");
    }

    /** The SPDY port of the talk server, plain or over TLS. */
    public static int getLegyPort(boolean ssl) {
        return NumberParser.parseInt(read(ssl ? "LEGY_SPDY_SSL_PORT1" : "LEGY_SPDY_PORT1"), 443);
    }
}
