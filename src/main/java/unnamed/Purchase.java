package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase as the store reports it: the signed purchase data (JSON) with the store's
 * signature, and the values read from it.
 */
public final class Purchase {

    final String signedData;
    final String signature;
    final String orderId;
    final String sku;
    final long purchaseTime;
    final int purchaseState;
    final String developerPayload;
    final String token;

    /**
     * @throws JSONException when the purchase data is not a JSON object
     */
    public Purchase(String signedData, String signature) throws JSONException {
        this.signedData = signedData;
        this.signature = signature;
        JSONObject json = new JSONObject(signedData);
        orderId = json.optString("orderId");
        sku = json.optString("productId");
        purchaseTime = json.optLong("purchaseTime");
        purchaseState = json.optInt("purchaseState");
        developerPayload = json.optString("developerPayload");
        token = json.optString("token", json.optString("purchaseToken"));
    }

    public final String getProductId() {
        return sku;
    }

    public final String getToken() {
        return token;
    }

    public final String getDeveloperPayload() {
        return developerPayload;
    }

    public final String getSignedData() {
        return signedData;
    }

    public final String getSignature() {
        return signature;
    }

    @Override
    public final String toString() {
        return "Purchase:" + signedData;
    }
}
