/*
 * Names the ways a call can end, each with a string code equal to its name; fromCode matches
 * exactly and case-sensitively, returning null for null or unknown text.
 */
package unnamed;

public enum CallEndReason {
    NORMAL("NORMAL"),
    CANCELED("CANCELED"),
    BUSY("BUSY"),
    REJECTED("REJECTED"),
    NO_RESPONSE("NO_RESPONSE"),
    FAIL("FAIL");

    String code;

    private CallEndReason(String code) {
        this.code = code;
    }

    public final static CallEndReason fromCode(String code) {
        if (code != null) {
            for (CallEndReason reason : values()) {
                if (reason.code.equals(code)) {
                    return reason;
                }
            }
        }
        return null;
    }
}
