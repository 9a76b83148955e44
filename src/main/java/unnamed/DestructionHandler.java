/*
 * Delivers destruction events to listeners on the Handler's thread. Codes 1 and 2 carry a
 * DestructionResult in obj and are forwarded with it, code 3 is forwarded with a null result, and
 * any other code is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.List;

final class DestructionHandler extends Handler {
	final List listeners;

	/**
	 * Holds the manager's own listener list, so listeners added later are seen without re-creating
	 * the handler.
	 */
	public DestructionHandler(List listeners) {
		this.listeners = listeners;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
			case 2: {
				DestructionResult result = (DestructionResult) msg.obj;
				Iterator iterator = listeners.iterator();
				do {
					if (!iterator.hasNext()) {
						break;
					}
					DestructionListener listener = (DestructionListener) iterator.next();
					listener.onChatEvent(msg.what, result);
				} while (true);
				break;
			}

			case 3: {
				Iterator iterator = listeners.iterator();
				do {
					if (!iterator.hasNext()) {
						break;
					}
					 DestructionListener listener = (DestructionListener) iterator.next();
					listener.onChatEvent(msg.what, null);
				} while (true);
				break;
			}
		}
	}
}
