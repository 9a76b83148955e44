package jp.quatenex.gallery.android.media;

/**
 * A yes/no mark on a media entry, kept as one byte in parcels and databases: 1 for ON, any other
 * byte for OFF.
 */
public enum MediaFlag {
    OFF((byte) 0),
    ON((byte) 1);

    private final byte value;

    MediaFlag(byte value) {
        this.value = value;
    }

    public final byte toByte() {
        return value;
    }

    public final boolean toBoolean() {
        return this == ON;
    }

    public static MediaFlag fromByte(byte value) {
        return value == ON.value ? ON : OFF;
    }

    public static MediaFlag fromBoolean(boolean value) {
        return value ? ON : OFF;
    }
}
