/*
 * Enumerates payload kinds with the numeric codes 101, 111, 121 and 131, spaced ten apart.
 */
package jp.quatenex.line.barato.paidcall.model;

public enum PayloadType {

    PAYLOAD_BUY("PAYLOAD_BUY", 101),
    PAYLOAD_CS("PAYLOAD_CS", 111),
    PAYLOAD_BONUS("PAYLOAD_BONUS", 121),
    PAYLOAD_EVENT("PAYLOAD_EVENT", 131);

    private String label;
    private int code;

    private PayloadType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Searches the constants by code and returns null for any other value, such as 100, so callers
     * must check the result.
     */
    public static PayloadType fromCode(int code) {
        for (PayloadType p : PayloadType.values()) {
            if (p.code == code) {
                return p;
            }
        }
        return null;
    }

    public final int getValue() {
        return code;
    }

}
