/*
 * Keeps the live TransferSession for each integer id, held through weak references, so a session
 * that nothing else uses can be collected. Creating a session for an id first finishes any live
 * one there. A session removes its own entry once both its load and finish have completed.
 */
package unnamed;

import android.util.SparseArray;

import java.lang.ref.WeakReference;

public class TransferRegistry {

	private static volatile TransferRegistry instance;

	/**
	 * Values are WeakReference objects; a cleared reference is dropped the next time getSession
	 * reads it.
	 */
	private SparseArray sessions = new SparseArray();

	private TransferRegistry() {
	}

	public static TransferRegistry getInstance() {
		if (instance == null) {
			synchronized (TransferRegistry.class) {
				if (instance == null) {
					instance = new TransferRegistry();
				}
			}
		}

		return instance;
	}

	public final TransferSession createSession(int id, long timestamp) {
		synchronized (this) {
			WeakReference reference = (WeakReference) this.sessions
					.get(id);

			TransferSession session = null;
			if (reference != null) {
				session = (TransferSession) reference
						.get();
			}

			// Finishing the old session's load and then all of it releases anyone waiting on its
			// latches and removes the id, before the new session takes the slot.
			if (session != null) {
				session.finishLoad();
				session.finishAll();
			}

			session = new TransferSession(
					id, timestamp);

			reference = new WeakReference<TransferSession>(
					session);
			this.sessions.put(id, reference);
			return session;
		}
	}

	public final TransferSession getSession(int id) {
		synchronized (this) {
			WeakReference reference = (WeakReference) this.sessions
					.get(id);

			if (reference != null) {
				TransferSession session = (TransferSession) reference
						.get();

				if (session != null) {
					return session;
				}

				// The referent was collected, so the stale entry is removed and null is returned
				// as if absent.
				this.sessions.remove(id);
			}

			return null;
		}
	}

	public final void removeSession(int id) {
		synchronized (this) {
			this.sessions.remove(id);
		}
	}
}
