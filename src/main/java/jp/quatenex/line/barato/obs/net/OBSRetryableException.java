package jp.quatenex.line.barato.obs.net;

/**
 * An object storage call failed in a way that a second try with fresh headers may fix.
 */
public class OBSRetryableException extends RuntimeException {

    public OBSRetryableException(String message) {
        super(message);
    }
}
