/*
 * Holds the fill and text colors for each skin style letter, parsed once when the enum loads.
 * scale, offset and ratio are the same for every style.
 */
package jp.quatenex.line.barato.model;

import android.graphics.Color;

public enum SkinStyle
{
    TYPE_A("#ffffff", "#000000"),
    TYPE_B("#80000000", "#ffffff"),
    TYPE_UNSPECIFIED("#ffffff", "#000000"),
    ;

    public final int fillColor;
    public final float scale = 0.67f;
    public final float offset = 0f;
    public final float ratio = 0.67f;
    public final int textColor;

    SkinStyle(String fill_color, String text_color)
    {
        fillColor = Color.parseColor(fill_color);
        textColor = Color.parseColor(text_color);
    }

    /**
     * Matching ignores case, so "b" gives TYPE_B. null or any other code gives TYPE_UNSPECIFIED.
     */
    public static SkinStyle fromCode(String code)
    {
        if ("A".equalsIgnoreCase(code))
        {
            return TYPE_A;
        }
        else if ("B".equalsIgnoreCase(code))
        {
            return TYPE_B;
        }
        return TYPE_UNSPECIFIED;
    }
}
