package unnamed;

/**
 * The kind of coins that a purchase bonus adds: free coins or reward coins.
 */
public enum ChargeBonusType {
    FREE_COIN(1),
    REWARD_COIN(2);

    private final int value;

    private ChargeBonusType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static ChargeBonusType findByValue(int value) {
        for (ChargeBonusType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
