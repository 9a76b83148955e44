/*
 * Maps three over/under states to the integer codes 1 to 3 and back.
 */
package unnamed;

public enum OverUnderStatus
{
    OVER(1),
    UNDER(2),
    UNDEFINED(3);

    private final int value;

    private OverUnderStatus(int value)
    {
        this.value = value;
    }

    public final int getValue()
    {
        return value;
    }

    public static OverUnderStatus fromValue(final int value)
    {
        switch (value)
        {
        case 1:
            return OVER;
        case 2:
            return UNDER;
        case 3:
            return UNDEFINED;
        // Any code outside 1 to 3, such as 0, yields null, so callers must check for it.
        default:
            return null;
        }
    }
}
