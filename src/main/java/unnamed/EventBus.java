/*
 * Singleton publish/subscribe bus keyed by BusEventType. Listeners register under their own type,
 * and dispatch hands that type's listeners to a ListenerNotifier run on the executor, so delivery
 * happens off the caller's thread. Register, unregister and the lookup in dispatch all lock the
 * bus instance.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class EventBus {
	private static final EventBus instance;
	/**
	 * Maps an event type to an inner map whose only key used here is null, which holds the
	 * listener list.
	 */
	private Map listeners;
	private ExecutorService executor;

	static {
		instance = new EventBus();
	}

	public static final EventBus getInstance() {
		return instance;
	}

	public EventBus() {
		listeners = Collections.synchronizedMap(new EnumMap<BusEventType, Map>(BusEventType.class));
		executor = ThreadPoolManager.newSerialExecutorLegacy();
	}

	public final void register(TypedEventListener listener) {
		if (listener != null) {
			synchronized (this) {
				BusEventType eventType = listener.getType();
				Map eventListeners = (Map) listeners.get(eventType);
				if (eventListeners == null) {
					eventListeners = new HashMap();
					listeners.put(eventType, eventListeners);
				}
				// Every listener is stored under the null key, which is the key dispatch reads.
				Object key = null;
				List targets = (List) eventListeners.get(key);
				if (targets == null) {
					targets = new ArrayList();
					eventListeners.put(key, targets);
					targets.add(listener);
				} else if (!targets.contains(listener)) {
					targets.add(listener);
				}
			}
		}
	}

	public final void unregister(TypedEventListener listener) {
		if (listener != null) {
			synchronized (this) {
				BusEventType eventType = listener.getType();
				Map eventListeners = (Map) listeners.get(eventType);
				if (eventListeners != null) {
					// Removes the listener from every list held for its type.
					Iterator iter = eventListeners.values().iterator();
					do {
						if (!iter.hasNext()) {
							break;
						}
						List targets = (List) iter.next();
						if (targets != null) {
							targets.remove(listener);
						}
					} while (true);
				}
			}
		}
	}

	public final void dispatch(BusEventType eventType, Bundle bundle) {

		List targets = null;
		synchronized (this) {
			Map eventListeners = (Map) listeners.get(eventType);
			if (eventListeners != null) {
				targets = (List) eventListeners.get(null);
			}
		}
		// A missing or empty list skips the executor entirely.
		if (targets != null && targets.size() > 0) {
			executor.execute(new ListenerNotifier(targets, bundle));
		}
	}
}
