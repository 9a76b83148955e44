package unnamed;

/**
 * How a friend is invited; toString gives the option id that the invite events report.
 */
public enum InviteMethod {
    SMS("sms"),
    EMAIL("email"),
    SHARE("share");

    private final String id;

    private InviteMethod(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
