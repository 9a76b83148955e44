package unnamed;

import jp.quatenex.line.barato.AppConfig;

/**
 * Whether an account linked to paid calls may use the spot search: the server settings must turn
 * spots on ("function.linecall.spot") and the linked account must have a mid.
 */
public final class SpotPolicy {

    private SpotPolicy() {
    }

    public static boolean isSupported(String mid) {
        return StringUtils.isNotEmpty(mid) && AppConfig.getInstance().settings.phoneLookupEnabled;
    }
}
