/*
 * Collects incoming operations in a locked buffer and hands them out as one batch. A batch goes
 * out as soon as an operation of a filtered type arrives, or when flush is called at a batch's end
 * marker. Subclasses decide where each batch goes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BufferedEventDispatcher implements EventListener {

	private final List<Operation> buffer = new ArrayList<Operation>();
	// events of these types are dispatched at once instead of waiting for the end marker
	private final Set<OperationType> filter = new HashSet<OperationType>();

	public BufferedEventDispatcher(OperationType... types) {
		if (types != null) {
			Collections.addAll(this.filter, types);
		}
	}

	@Override
	public final void onEvent(Operation event) {
		synchronized (this.buffer) {
			this.buffer.add(event);
		}

		if (this.filter.contains(event.type)) {
			// Sends the whole buffer, including earlier operations of other types, not just this
			// one.
			this.dispatchBuffered();
		}
	}

	public final void flush() {
		this.dispatchBuffered();
	}

	/**
	 * Copies and clears the buffer under the lock, then dispatches outside it, so dispatch never
	 * holds the buffer lock; an empty buffer dispatches nothing.
	 */
	private final void dispatchBuffered() {
		List<Operation> snapshot = null;

		synchronized (this.buffer) {
			if (this.buffer.size() > 0) {
				snapshot = new ArrayList<Operation>(this.buffer);
				this.buffer.clear();
			}
		}

		if (snapshot != null && snapshot.size() > 0) {
			this.dispatch(snapshot);
		}
	}

	public abstract void dispatch(List<Operation> batch);
}
