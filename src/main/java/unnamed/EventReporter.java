/*
 * Static entry points that forward an event's code and optional params to AnalyticsLogger's queue.
 * Null events are dropped, and send passes no params.
 */
package unnamed;

import android.util.SparseArray;

public final class EventReporter {

	private static final String TAG = EventReporter.class.getSimpleName();

	private EventReporter() {
	}

	public static final void send(AnalyticsEvent event) {
		if (event != null)
			sendWithParams(event, null);
	}

	@SuppressWarnings("rawtypes")
	public static final void sendWithParams(AnalyticsEvent event, SparseArray params) {
		if (event != null)
			AnalyticsLogger.enqueueEvent(event.getCode(), params);
	}

	/**
	 * The returned builder's send routes back through sendWithParams.
	 */
	public static final EventBuilder newBuilder(AnalyticsEvent event) {
		return new EventBuilder(event);
	}
}
