package unnamed;

import java.util.Map;

/**
 * One message that the server pushed on a push channel: the frame it came in (whose sequence id
 * the acknowledgement names), its headers (the "url" header tells the event) and its body.
 */
public final class PushChannelMessage {

    /** The frame of the push; the acknowledgement carries its sequence id. */
    public static final class Frame {
        private final int sequenceId;

        public Frame(int sequenceId) {
            this.sequenceId = sequenceId;
        }

        public final int getSequenceId() {
            return sequenceId;
        }
    }

    private final Frame frame;
    private final Map headers;
    private final ResponseBody body;

    public PushChannelMessage(Frame frame, Map headers, ResponseBody body) {
        this.frame = frame;
        this.headers = headers;
        this.body = body;
    }

    public final Frame getFrame() {
        return frame;
    }

    public final Map getHeaders() {
        return headers;
    }

    public final ResponseBody getBody() {
        return body;
    }
}
