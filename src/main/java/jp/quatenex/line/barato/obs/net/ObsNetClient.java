package jp.quatenex.line.barato.obs.net;

/**
 * Builds the parameters of a request to the object storage.
 */
public final class ObsNetClient {

    private ObsNetClient() {
    }

    /**
     * The request for url, naming the object, its type and its name where they are given; the url
     * itself travels with the sender.
     */
    public static ObsRequest createRequest(String url, String oid, ObjectType type, String name) {
        ObsRequest request = new ObsRequest();
        if (oid != null) {
            request.setOid(oid);
        }
        if (type != null) {
            request.setType(type);
        }
        if (name != null) {
            request.setName(name);
        }
        return request;
    }
}
