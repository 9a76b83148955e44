/*
 * Maps each skin image kind to a file-name prefix and builds the file name from a skin name.
 */
package jp.quatenex.line.barato.model;

import jp.quatenex.line.barato.ApplicationHolder;

public enum SkinImageType
{
    THUMBNAIL("skin_thumbnail_"),
    SKIN("skin_"),
    ;

    private String prefix;

    SkinImageType(String prefix)
    {
        this.prefix = prefix;
    }

    /**
     * With checkDensity set, the screen density picks a suffix and the extension is .png: up to
     * 240 dpi gives _hdpi, up to 320 gives _xhdpi, and anything higher gives _xxhdpi. Without it
     * the result is prefix + name + ".jpg", e.g. skin_a_01_01__A_1.jpg.
     */
    public final String fileName(String skinName, boolean checkDensity)
    {
        if (checkDensity)
        {
            int densityDpi = ApplicationHolder.getApplication().getResources().getDisplayMetrics().densityDpi;
            String densityName = "";
            if (densityDpi <= 240)
            {
                densityName = "_hdpi";
            }
            else if (densityDpi <= 320)
            {
                densityName = "_xhdpi";
            }
            else
            {
                densityName = "_xxhdpi";
            }
            return prefix + skinName + densityName + ".png";
        }
        else
        {
            return prefix + skinName + ".jpg";
        }
    }
}
