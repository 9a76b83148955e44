/*
 * Quality levels with int codes, highest first, plus a lookup from a code.
 */
package jp.quatenex.line.barato.common.access;

public enum ImageQuality {

    FULL(2),
    HALF(1),
    NONE(0),
    UNKNOWN(-1);

    private final int value;

    ImageQuality(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Linear search over the constants. An unmatched code such as 5 gives UNKNOWN, as does -1.
     */
    public static ImageQuality fromValue(int value) {
        for (ImageQuality quality : values()) {
            if (quality.value == value) {
                return quality;
            }
        }
        return UNKNOWN;
    }
}
