package jp.quatenex.gallery.android.media;

/**
 * Booleans cross a Parcel as one byte: 1 for true, 0 for false.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    public static byte toByte(boolean value) {
        return (byte) (value ? 1 : 0);
    }

    /** Any byte other than 0 reads as true. */
    public static boolean toBoolean(byte value) {
        return value != 0;
    }
}
