/*
 * Runnable that calls onEvent with the same bundle on each listener in turn; a Throwable from one
 * listener is swallowed so the rest are still called.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

final class ListenerNotifier implements Runnable{
	private final List listeners;
	private final Bundle bundle;

	ListenerNotifier(List listeners, Bundle bundle) {
		this.listeners = listeners;
		this.bundle = bundle;
	}

	public final void run() {
		Iterator iterator = listeners.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			TypedEventListener listener = (TypedEventListener) iterator.next();
			try {
				listener.onEvent(bundle);
			} catch (Throwable ignored) {
			}
		} while (true);
	}
}
