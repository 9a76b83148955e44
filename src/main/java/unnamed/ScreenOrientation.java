/*
 * Maps the integer codes 0–2 to screen orientations through a SparseArray filled once in the
 * static block. fromString returns AUTO for empty or non-numeric text, but null for a number with
 * no entry, for example "7".
 */
package unnamed;

import android.util.SparseArray;

public enum ScreenOrientation
{

    AUTO(Integer.valueOf(0)),
    PORTRAIT(Integer.valueOf(1)),
    LANDSCAPE(Integer.valueOf(2));

    private ScreenOrientation(Integer integer)
    {
        value = integer;
    }

    public static final ScreenOrientation fromString(String s)
    {
        if (StringUtils.isNotEmpty(s))
            try
            {
                int intValue = Integer.valueOf(s).intValue();
                return (ScreenOrientation)valueMap.get(intValue);
            }
            catch (NumberFormatException numberformatexception) { }
        return AUTO;
    }

    public final int getValue()
    {
        return value.intValue();
    }

    /**
     * Declared before the static block, so it already exists when the block fills it.
     */
    private static final SparseArray valueMap = new SparseArray(values().length);
    private final Integer value;

    static
    {
        ScreenOrientation orientations[] = values();
        int i = orientations.length;
        for (int j = 0; j < i; j++)
        {
            ScreenOrientation screenorientation = orientations[j];
            valueMap.put(screenorientation.value, screenorientation);
        }
    }
}
