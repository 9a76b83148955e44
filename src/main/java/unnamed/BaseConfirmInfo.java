package unnamed;

/**
 * What the purchase server needs to confirm a store purchase: the receipt with its signature,
 * the order and the user.
 */
public class BaseConfirmInfo {

    public String url;
    public String nhnOrderId;
    public String userId;
    public String signedData;
    public String signature;
    public StoreType pg;
    public String iabVersion;

    public BaseConfirmInfo(String url, String nhnOrderId, String userId, String signedData,
                           String signature, StoreType pg, String iabVersion) {
        this.url = url;
        this.nhnOrderId = nhnOrderId;
        this.userId = userId;
        this.signedData = signedData;
        this.signature = signature;
        this.pg = pg;
        this.iabVersion = iabVersion;
    }
}
