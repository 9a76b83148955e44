package unnamed;

/**
 * What the text field screen edits: the user's name, the status message or a friend's shown name.
 * NONE stands for a name that is none of them.
 */
public enum ProfileFieldKind
{
    NONE,
    MY_NAME,
    STATUS_MSG,
    FRIEND_NAME;

    public static ProfileFieldKind fromName(String name)
    {
        for (ProfileFieldKind kind : values())
        {
            if (kind.name().equals(name))
                return kind;
        }
        return NONE;
    }
}
