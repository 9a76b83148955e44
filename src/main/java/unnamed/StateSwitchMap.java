/*
 * Holds a table indexed by ListState ordinal: EMPTY maps to 1, ERROR to 2 and NORMAL to 3. Each
 * assignment has its own catch, so a NoSuchFieldError leaves only that slot at zero.
 */
package unnamed;

final class StateSwitchMap
{
    static final int[] SWITCH_MAP;

    static
    {
        SWITCH_MAP = new int[ListState.values().length];
        try
        {
            SWITCH_MAP[ListState.EMPTY.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            SWITCH_MAP[ListState.ERROR.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            SWITCH_MAP[ListState.NORMAL.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored)
        {
        }
    }
}
