/*
 * Base class for EventBus listeners; the type fixed at construction decides which dispatches reach
 * onEvent.
 */
package unnamed;

import android.os.Bundle;

public abstract class TypedEventListener{
	private final BusEventType type;

	protected TypedEventListener(BusEventType type) {
		this.type = type;
	}

	protected abstract void onEvent(Bundle bundle);

	protected final BusEventType getType() {
		return type;
	}
}
