package unnamed;

/**
 * How the server verifies the phone number: a PIN by SMS or by a voice call (TTS), the caller id
 * of a call the user makes, or no check at all. NO_AVAILABLE means that no way fits the number.
 */
public enum LoginOptions {
    NO_AVAILABLE(0),
    PIN_VIA_SMS(1),
    PIN_VIA_TTS(2),
    SKIP(3),
    CALLERID_INDIGO(4);

    private final int value;

    private LoginOptions(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** Null for a value that no constant has. */
    public static LoginOptions findByValue(int value) {
        for (LoginOptions option : values()) {
            if (option.value == value) {
                return option;
            }
        }
        return null;
    }
}
