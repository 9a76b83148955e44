package jp.quatenex.line.barato.activity.coin;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the item purchase screen returns to its caller: the order id on success, or the error code
 * and message, together with the callback id the caller passed in.
 */
public final class PurchaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private final boolean success;
    private final String orderId;
    private final int errorCode;
    private final String errorMessage;
    private final String callbackId;

    private PurchaseResult(boolean success, String orderId, int errorCode, String errorMessage, String callbackId) {
        this.success = success;
        this.orderId = orderId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.callbackId = callbackId;
    }

    public static PurchaseResult create(String orderId, String callbackId) {
        return new PurchaseResult(true, orderId, 0, null, callbackId);
    }

    public static PurchaseResult create(int errorCode, String errorMessage, String callbackId) {
        return new PurchaseResult(false, null, errorCode, errorMessage, callbackId);
    }

    public final boolean isSuccess() {
        return success;
    }

    public final String getCallbackId() {
        return callbackId;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The order as JSON, {"orderId": ...}, for the plug-in callback.
     */
    public final JSONObject getData() {
        JSONObject data = new JSONObject();
        try {
            data.put("orderId", orderId);
        } catch (JSONException ignored) {
        }
        return data;
    }
}
