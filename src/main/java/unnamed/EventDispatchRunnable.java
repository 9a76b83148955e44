/*
 * Drains the bus's event queue on the bus executor. Each regular operation goes to a copy of its
 * type's listener list, and each end marker flushes every buffering listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class EventDispatchRunnable implements Runnable {

	final OperationBus bus;

	EventDispatchRunnable(OperationBus bus) {
		this.bus = bus;
	}

	@Override
	public final void run() {
		try {
			while (true) {
				Operation event = this.bus.eventQueue.poll();
				if (event == null) {
					break;
				}

				// Compared by identity, since the marker is one shared instance.
				if (event == OperationBus.END_MARKER) {
					// end of a batch: let every buffering listener hand out what it collected
					List<BufferedEventDispatcher> dispatchers = new ArrayList<BufferedEventDispatcher>();

					synchronized (this.bus.subscribers) {
						for (List<EventListener> listeners : this.bus.subscribers.values()) {
							if (listeners == null) {
								continue;
							}
							for (EventListener listener : listeners) {
								if (listener instanceof BufferedEventDispatcher) {
									BufferedEventDispatcher dispatcher = (BufferedEventDispatcher) listener;
									dispatchers.add(dispatcher);
								}
							}
						}
					}

					// Flushed outside the subscriber lock; a listener subscribed to several types
					// is flushed again, but then finds its buffer empty.
					for (BufferedEventDispatcher dispatcher : dispatchers) {
						dispatcher.flush();
					}
				}
				else {
					List<EventListener> targets = null;

					synchronized (this.bus.subscribers) {
						List<EventListener> listeners = this.bus.subscribers.get(event.type);
						if (listeners != null) {
							targets = new ArrayList<EventListener>(listeners);
						}
					}

					if (targets != null) {
						for (EventListener listener : targets) {
							// A failing listener is skipped so the others still get the event.
							try {
								listener.onEvent(event);
							} catch (Exception e) {
							}
						}
					}
				}
			}
		} finally {
			// Running is cleared before the rerun check, so a drain requested during this pass
			// either starts a new pass itself or is caught here.
			this.bus.running.set(false);
			boolean rerun = this.bus.rerunRequested.compareAndSet(true, false);
			if (rerun) {
				this.bus.drain();
			}
		}
	}
}
