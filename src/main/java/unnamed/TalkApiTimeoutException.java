package unnamed;

import jp.quatenex.line.barato.common.access.TalkApiException;

/**
 * A call to the talk service that got no answer in time.
 */
public class TalkApiTimeoutException extends TalkApiException {
    private static final long serialVersionUID = 1L;

    public TalkApiTimeoutException() {
    }
}
