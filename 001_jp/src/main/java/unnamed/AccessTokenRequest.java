package unnamed;

/**
 * The kinds of access token the client can ask the server for; getValue is the number sent.
 */
public enum AccessTokenRequest {
    OBS_VIDEO(1);

    private final int value;

    private AccessTokenRequest(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
