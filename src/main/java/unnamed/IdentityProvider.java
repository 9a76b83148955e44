package unnamed;

/**
 * Who vouches for an account's login id.
 */
public enum IdentityProvider implements org.apache.thrift.TEnum {

    UNKNOWN(0),
    LINE(1),
    NAVER_KR(2);

    private final int value;

    IdentityProvider(final int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /** The provider with this value, or null. */
    public static IdentityProvider findByValue(final int value) {
        for (IdentityProvider p : values()) {
            if (p.value == value) {
                return p;
            }
        }
        return null;
    }

    public static IdentityProvider fromValue(final int value) {
        return findByValue(value);
    }

    public static IdentityProvider fromCode(final int value) {
        return findByValue(value);
    }
}
