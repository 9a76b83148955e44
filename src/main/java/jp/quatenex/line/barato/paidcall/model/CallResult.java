/*
 * Maps call-result codes, sent as strings, to the string resource that describes each result;
 * ANSWER has no message and carries -1.
 */
package jp.quatenex.line.barato.paidcall.model;
import unnamed.StringResourceIds;


public enum CallResult {
    ANSWER("0", -1),
    NO_ANSWER("1", StringResourceIds.call_history_result_no_answer),
    CANCEL("2", StringResourceIds.call_history_result_canceld);
    
    private String code;
    private int messageResId;

    private CallResult(String code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }
    
    public final String getCode() {
        return code;
    }

    /**
     * Returns a resource id, not a constant; a null or unknown code falls back to ANSWER's -1, so
     * callers must treat -1 as no message.
     */
    public static int fromCode(String code) {
        for (CallResult r : CallResult.values()) {
            if (r.code.equals(code)) {
                return r.messageResId;
            }
        }
        return ANSWER.messageResId;
    }

    public final int getMessageResId() {
        return messageResId;
    }
}
