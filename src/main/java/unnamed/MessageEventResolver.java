package unnamed;

/**
 * Reads the public key chain notice: its second parameter holds the new state's number.
 */
public final class MessageEventResolver {

    private MessageEventResolver() {
    }

    /** The key chain state that the operation reports; null when it carries none. */
    public static PublicKeyState getPublicKeyState(Operation operation) {
        String value = operation.param2;
        if (value == null) {
            return null;
        }
        try {
            return PublicKeyState.findByValue(Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
