package jp.quatenex.line.barato.common.access;

/**
 * How capable the device is; SMALL devices save memory where they can.
 */
public enum DeviceClass {
    SMALL,
    NORMAL
}
