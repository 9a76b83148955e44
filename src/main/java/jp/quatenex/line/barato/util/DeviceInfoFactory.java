package jp.quatenex.line.barato.util;

import android.os.Build;

import unnamed.DeviceInfo;
import unnamed.DeviceInfoType;

/**
 * The device description that the app reports to the server.
 */
public final class DeviceInfoFactory {

    private DeviceInfoFactory() {
    }

    public static DeviceInfo create(final DeviceInfoType type) {
        DeviceInfo info = new DeviceInfo();
        info.deviceName = Build.DEVICE;
        info.model = Build.MODEL;
        info.systemVersion = Build.VERSION.RELEASE;
        info.carrierName = "";
        return info;
    }
}
