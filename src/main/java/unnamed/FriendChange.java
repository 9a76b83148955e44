package unnamed;

/**
 * One difference between the SNS friends stored here and those just fetched.
 */
public final class FriendChange {
    public final ModificationType type;
    public final FriendEntry entry;

    public FriendChange(ModificationType type, FriendEntry entry) {
        this.type = type;
        this.entry = entry;
    }
}
