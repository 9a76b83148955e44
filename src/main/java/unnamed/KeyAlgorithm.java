package unnamed;

/**
 * The algorithm of a key that the key exchange of hidden chats uses (Thrift enum).
 */
public enum KeyAlgorithm implements org.apache.thrift.TEnum {
    ASYMMETRIC_KEY_ALGORITHM_RSA(1);

    private final int value;

    KeyAlgorithm(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /** Null for a value that no constant has. */
    public static KeyAlgorithm findByValue(int value) {
        for (KeyAlgorithm algorithm : values()) {
            if (algorithm.value == value) {
                return algorithm;
            }
        }
        return null;
    }
}
