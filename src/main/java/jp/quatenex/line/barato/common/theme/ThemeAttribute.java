package jp.quatenex.line.barato.common.theme;

/**
 * What a theme resource sets on a view: a background, an image, a text colour or font, or a tint.
 */
public enum ThemeAttribute {
    BG_DRAWABLE,
    BG_COLOR,
    IMAGE_DRAWABLE,
    TEXT_FONT,
    TEXT_COLOR,
    TEXT_HINT_COLOR,
    TEXT_SHADOW_COLOR,
    TINT_COLOR;

    /** The attribute written to a parcel as its ordinal; null for an unknown number. */
    public static ThemeAttribute fromOrdinal(int ordinal) {
        ThemeAttribute[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }
}
