/*
 * Maps the integer codes 0–3 to font sizes through a SparseArray filled once in the static block.
 * fromValue returns null for any other code, and getValue gives the code back for saving.
 */
package unnamed;

import android.util.SparseArray;

public enum FontSize
{

    SMALL(Integer.valueOf(0)),
    MEDIUM(Integer.valueOf(1)),
    LARGE(Integer.valueOf(2)),
    EXLARGE(Integer.valueOf(3));

    private FontSize(Integer integer)
    {
        value = integer;
    }

    public static final FontSize fromValue(Integer integer)
    {
        // A null argument throws on intValue(); an unknown code returns null rather than a
        // default.
        return (FontSize)valueMap.get(integer.intValue());
    }

    /**
     * Declared before the static block, so it already exists when the block fills it.
     */
    private static final SparseArray valueMap = new SparseArray(values().length);
    private final Integer value;

    static
    {
        FontSize sizes[] = values();
        int i = sizes.length;
        for (int j = 0; j < i; j++)
        {
            FontSize fontsize = sizes[j];
            valueMap.put(fontsize.value, fontsize);
        }
    }

    public final int getValue()
    {
        return value.intValue();
    }

}
