/*
 * Maps one-letter codes to AUDIO, VIDEO and PSTN; fromCode returns null for null, an unknown
 * letter or a lower-case one.
 */
package unnamed;

public enum CallMediaType {
    AUDIO("A"),
    VIDEO("V"),
    PSTN("P");

    String code;

    private CallMediaType(String code) {
        this.code = code;
    }

    public final static CallMediaType fromCode(String code) {
        if (code != null) {
            for (CallMediaType reason : values()) {
                if (reason.code.equals(code)) {
                    return reason;
                }
            }
        }
        return null;
    }
}
