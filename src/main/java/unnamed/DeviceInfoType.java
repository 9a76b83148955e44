package unnamed;

/**
 * Which kind of device the client reports itself as; the server's enum.
 */
public enum DeviceInfoType {
    NOT_SPECIFIED(0);

    private final int value;

    private DeviceInfoType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
