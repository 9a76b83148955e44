package jp.quatenex.line.barato.obs.net;

/**
 * The object storage answered a request with a status other than success.
 */
public class ObsException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int responseCode;

    public ObsException(int responseCode) {
        super("object storage answered " + responseCode);
        this.responseCode = responseCode;
    }

    public final int getResponseCode() {
        return responseCode;
    }
}
