package unnamed;

import android.content.Context;

import jp.quatenex.line.barato.PropertiesConst;

/**
 * Sets up what the client tells the server about itself in each request's app info.
 */
public final class DeviceEnvironment {

    private DeviceEnvironment() {
    }

    public static void init(Context context) {
        DeviceInfo.setAppName(PropertiesConst.APPLICATION_TYPE);
        DeviceInfo.clearCachedAppInfo();
    }
}
