/*
 * Reads each pushed message's body into a byte array and routes it by its "url" header. Typing
 * events, when both the debug switch and the runtime config allow them, tell ChatEventDispatcher
 * who is typing and for how long. Individual events are decoded as UTF-8, dispatched and flushed,
 * and then acknowledged on the channel with the frame's sequence id. Any exception while routing
 * is logged and dropped.
 */
package unnamed;

public final class PushCallbackHandler implements
		PushListener {
	
	private static String logTag = "TalkServerPushCallback";
	static byte[] emptyBytes = new byte[0];

	Runnable asyncTask;
	
	public PushCallbackHandler() {
	   this.asyncTask = new PushCallbackTask(this);
	}

	@Override
	public final void onPushReceived(PushChannel channel, PushChannelMessage message) {
		// Stays the shared empty array when there is no body or its length is 0, so the decoders
		// below never get null.
		byte[] payload = emptyBytes;
		ResponseBody body = message.getBody();

		int payloadSize = 0;
		if (body != null) {
			payloadSize = body.getLength();
			if (payloadSize > 0) {
				payload = new byte[payloadSize];
				body.read(payload);
			}
		}

		try {
			String url = (String) message.getHeaders().get("url");
			if (PushEventType.Typing.path.equalsIgnoreCase(url)) {
				if (DebugSettings.getInstance().settings.getBoolean("DebugSettings.KEY_SHOW_TYPING_STATUS",
						true) && AppRuntime.getInstance().config.typingStatusEnabled) {
					String from = PayloadEncoder.decodeSender(payload);
					if (from != null) {
						// The duration is typingInterval times typingCount plus 500; for example,
						// an interval of 3000 and a count of 2 give 6500.
						long ts = AppRuntime.getInstance().config.typingInterval * AppRuntime.getInstance().config.typingCount
								+ 500;
						ChatEventDispatcher.getInstance().notifyTyping(from, ts);
					}
				}
			} else if (PushEventType.IndividualEvent.path.equalsIgnoreCase(url)) {
				int sequenceID = message.getFrame().getSequenceId();
				String payloadStr = new String(payload, "UTF-8");
				IndividualEventDispatcher.getInstance().dispatch(payloadStr, null);
				IndividualEventDispatcher.getInstance().flush();
				// The acknowledgement is posted only after dispatch and flush return; if either
				// throws, the catch below skips it.
				if (channel != null) {
					PushRequest ack = new PushRequest(sequenceID);
					channel.postRequest(ack);
				}
			}
		} catch (Exception ignore) {
			android.util.Log.w(logTag, "Failed to handle pushed event", ignore);
		}
	}

}
