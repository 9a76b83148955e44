package unnamed;

/**
 * A part of the user's profile that the server updates on its own. Each attribute is one bit, so
 * a change notice can name several in one mask.
 */
public enum ProfileAttribute
{
    DISPLAY_NAME(1),
    PICTURE(1 << 1),
    STATUS_MESSAGE(1 << 2),
    ALLOW_SEARCH_BY_USERID(1 << 3),
    BUDDY_STATUS(1 << 4);

    private final int value;

    ProfileAttribute(int value)
    {
        this.value = value;
    }

    public final int getValue()
    {
        return value;
    }
}
