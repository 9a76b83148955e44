/*
 * Pairs each call state with a fixed integer; getValue gives the integer and convertEnum turns an
 * integer back into a constant.
 */
package jp.quatenex.amp.android.core.jni.constant;

public enum AmpCallStdStateT {
    AMP_CALL_STD_ST_DEFAULT(0),
    /** wait command event */
    AMP_CALL_STD_ST_IDLE(1),
    /** O : Outgoing / T :Incomming */
    AMP_CALL_STD_ST_O_TRYAUTH(2),
    AMP_CALL_STD_ST_O_AUTHED(3),
    AMP_CALL_STD_ST_WAIT_ACCEPT(4),

    AMP_CALL_STD_ST_T_TRYAUTH(5),
    AMP_CALL_STD_ST_T_AUTHED(6),

    /** H connceted , C connected */
    AMP_CALL_STD_ST_NEWCALL(7),

    AMP_CALL_STD_ST_CONNECTED(8),

    /** H release , C release request */
    AMP_CALL_STD_ST_TRY_BYE(9),
    AMP_CALL_STD_ST_TRY_RELEASE(10),

    /**
     * Value 11 equals the count of constants before it, which run 0 to 10 without gaps.
     */
    AMP_CALL_STD_ST_COUNT(11),

    ;

    private final int value;

    private AmpCallStdStateT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Scans in declaration order and returns the first match, or null for any value outside 0 to
     * 11.
     */
    public static AmpCallStdStateT convertEnum(int value) {
        AmpCallStdStateT ret = null;
        for (AmpCallStdStateT e : AmpCallStdStateT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
