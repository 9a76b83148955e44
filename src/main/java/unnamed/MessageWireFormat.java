package unnamed;

/**
 * The wire form a message is sent in. The compact forms start with their value as the first byte;
 * NONE goes out as a plain sendMessage call.
 */
public enum MessageWireFormat {
    NONE(0),
    TEXT_V1(1),
    TEXT_V2(2),
    STICKER_V2(3);

    private final int value;

    private MessageWireFormat(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
