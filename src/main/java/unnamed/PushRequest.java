package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The acknowledgement of a server push: a PUSH_ACK request on the session the push came on, whose
 * "x-ls" header names the pushed frame's sequence id.
 */
final class PushRequest {
    final int sequenceId;

    PushRequest(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    final LegyRequest toLegyRequest(boolean ssl) {
        LogType type = LogType.PUSH_ACK;
        Map headers = new HashMap();
        headers.put("x-ls", Integer.toString(sequenceId));
        return new LegyRequest(ServiceName.TALK, type, null, headers, new RequestPayload(new byte[0]), type.getPath(), ssl, null);
    }
}
