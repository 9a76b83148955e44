package jp.quatenex.line.barato.common.access;

/**
 * A call to the talk service that failed.
 */
public class TalkApiException extends Exception {
    private static final long serialVersionUID = 1L;

    public TalkApiException() {
    }
}
