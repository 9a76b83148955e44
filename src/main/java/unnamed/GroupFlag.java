package unnamed;

/**
 * The group attributes a group update operation names as changed, one bit each.
 */
public enum GroupFlag {

    NAME(1),
    PICTURE_STATUS(2),
    PREVENTED_JOIN_BY_TICKET(4);

    private final int value;

    GroupFlag(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
