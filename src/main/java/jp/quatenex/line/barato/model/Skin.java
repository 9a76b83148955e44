/*
 * Describes a skin by name, from which the constructor derives a base name, a SkinStyle, a number
 * and, for base names starting with "color_", a parsed color. Names shaped like base__A_n or
 * base__B_n are split by skinPattern. Other names keep the whole name as base, with
 * TYPE_UNSPECIFIED and number 0. Equality and hashing use skinName alone.
 */
package jp.quatenex.line.barato.model;

import android.graphics.Color;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Skin
{
    /**
     * Must stay declared before userSkin and sampleSkin, because their constructors use it during
     * class initialization. A null pattern would throw inside the try, be caught, and leave the
     * names unsplit.
     */
    private static final Pattern skinPattern = Pattern.compile("([a-zA-Z0-9_]+)__(A|B)_(\\d+)");
    public static final Skin userSkin = new UserSkin();
    public static final Skin sampleSkin = new Skin("a_01_01__A_1");

    public final String skinName;
    public final String baseName;
    public final SkinStyle type;
    public final int number;
    public final Integer color;

    public Skin(String skinName) {
        this(skinName, (byte) 0);
    }
    
    private Skin(String skinName, byte tag) {
        this.skinName = skinName;
        SkinStyle type_ = SkinStyle.TYPE_UNSPECIFIED;

        String baseName_ = skinName;
        int number_ = 0;
        try
        {
            // Example: "a_01_01__A_1" gives base "a_01_01", TYPE_A and number 1. If the digits
            // overflow an int, the base and style are already set, so they stay and number is 0.
            Matcher m = skinPattern.matcher(skinName);
            if (m.matches())
            {
                baseName_ = m.group(1);
                type_ = SkinStyle.fromCode(m.group(2));
                number_ = Integer.valueOf(m.group(3));
            }
        }
        catch (Exception e)
        {
            // ignore.Do nothing.
        }
        finally
        {
            baseName = baseName_;
            type = type_;
            number = number_;
        }

        Integer color_ = null;
        if (baseName != null && baseName.startsWith("color_"))
        {
            // For example, base "color_ff0000" parses "#ff0000". A suffix that cannot be parsed
            // makes Color.parseColor throw IllegalArgumentException outside the try, which fails
            // construction.
            color_ = Color.parseColor("#" + baseName.substring("color_".length()));
        }
        color = color_;
    }

    public final boolean hasColor()
    {
        return (this.color != null);
    }

    public String getSkinFileName()
    {
        return SkinImageType.SKIN.fileName(skinName, false);
    }

    private File getImageFile(File skinStorageDir, SkinImageType imageType)
    {
        return new File(skinStorageDir, imageType.fileName(skinName, false));
    }

    public File getSkinFile(File skinStorageDir)
    {
        return getImageFile(skinStorageDir, SkinImageType.SKIN);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other != null && other instanceof Skin)
        {
            return (skinName.equals(((Skin) other).skinName));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return skinName.hashCode();
    }

    /**
     * getImageFile is private and not overridden by UserSkin, so every skin's thumbnail keeps the
     * skin_thumbnail_ prefix.
     */
    public final File getThumbnailFile(File skinStorageDir)
    {
        return getImageFile(skinStorageDir, SkinImageType.THUMBNAIL);
    }

    @Override
    public String toString()
    {
        return skinName.toString();
    }
}
