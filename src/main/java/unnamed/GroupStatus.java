package unnamed;

/**
 * The standing of a group with the account; the code is the value of the groups table's status
 * column, where 0 is a joined group.
 */
public enum GroupStatus
{
    NORMAL(0),
    RECOMMENDED(1);

    public final int code;

    private GroupStatus(int code)
    {
        this.code = code;
    }
}
