/*
 * Collects string params keyed by each EventParam's code and passes them with its event to
 * EventReporter on send; a null event sends nothing.
 */
package unnamed;

import android.util.SparseArray;

public final class EventBuilder {

	@SuppressWarnings("rawtypes")
	final SparseArray params = new SparseArray();

	final AnalyticsEvent event;

	EventBuilder(AnalyticsEvent event) {
		this.event = event;
	}

	public final EventBuilder putParam(EventParam param, String value) {
		if (param != null) {
			params.put(param.getCode(), value);
		}

		return this;
	}

	public final void send() {
		if (event != null) {
			EventReporter.sendWithParams(event, params);
		}
	}
}
