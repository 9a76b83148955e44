package jp.quatenex.line.barato.util;

import android.os.Build;

import unnamed.DeviceInfo;
import unnamed.DeviceInfoType;

/**
 * The device description sent with registration and verification requests, with the carrier
 * that the request names.
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    public static DeviceInfo toDeviceInfo(final Object carrier) {
        DeviceInfo info = DeviceInfoFactory.create(DeviceInfoType.NOT_SPECIFIED);
        info.carrierName = carrier == null ? "" : carrier.toString();
        return info;
    }
}
