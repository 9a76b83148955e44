/*
 * Sends a typing notice on a background thread. The text is encoded into the payload of a TYPING
 * request, built with the connection's shared headers, and sent without a callback. A missing
 * connection is silently ignored.
 */
package unnamed;

import java.util.Map;

import jp.quatenex.line.barato.util.BackgroundTask;

final class SendTypingTask extends BackgroundTask {
	final LongPollingConnection owner;
	final String text;
	
    SendTypingTask(LongPollingConnection longPollingConnection, String info) {
		owner = longPollingConnection;
		text = info;
	}

	@Override
    public final void run() {
        final byte[] payLoad = PayloadEncoder.encode(text);
        final LogType logType = LogType.TYPING;
        final String legyToken = ConfigProvider.TALK_PATH.getValue();
        final Map headers = LongPollingConnection.createHeaders(logType);
        final boolean legySsl = owner.getConfig().isSsl();
        final RequestPayload payLoadObj = new RequestPayload(payLoad);
        final LegyRequest talkRequest = new LegyRequest(ServiceName.TALK, logType, 
                legyToken, headers, payLoadObj, logType.getPath(), legySsl, null);
        try {
			owner.sendRequest(talkRequest);
		} catch (LegyNotConnectedException e) {
			// ignore
		}
    }
}
