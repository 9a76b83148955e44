package unnamed;

/**
 * The group preferences a member can change, keyed as the server takes them; the values follow the
 * field ids of GroupPreference.
 */
public enum GroupPreferenceKey {
    INVITATION_TICKET(1),
    FAVORITE_TIMESTAMP(2);

    private final int value;

    private GroupPreferenceKey(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
