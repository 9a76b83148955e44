/*
 * Receives the outcome of the public-key registration request that loadKeys sends. On success it
 * stores the server's creation time in preferences and in the manager and notifies listeners with
 * code 3. On failure it notifies if a ctime is already known; otherwise it waits for the
 * connection to return so that ConnectionStateListener can trigger another key load. Both paths
 * clear the manager's loading flag.
 */
package unnamed;

import android.os.Message;

final class KeyRequestCallback implements ResultCallback4 {

	final DestructionManager manager;

	KeyRequestCallback(DestructionManager manager) {
		this.manager = manager;
	}

	public final void onFailure(ReceiveOperation response, Throwable failure) {
		manager.loading.set(false);
		// 실패
		if (manager.getPublicKeyCtime() > 0L) {
			if (manager.handler != null) {
				manager.handler.sendMessage(Message.obtain(manager.handler, 3, null));
			}
		} else {
			if (manager.connectionMonitor == null) {
				manager.connectionMonitor = AppServices.getInstance().getConnectionMonitor();
			}
			if (manager.connectionListener == null) {
				manager.connectionListener = (new ConnectionStateListener(this));
			}
			manager.connectionMonitor.addListener(manager.connectionListener);
		}
	}

	public final void onResult(ReceiveOperation response) {
		KeyRegistrationRequest result = (KeyRegistrationRequest) response;
		AsymmetricKeySet asymKeys = result.keySet;
			if (asymKeys != null&& asymKeys.keys != null && !asymKeys.keys.isEmpty())	{
				// Only the first key in the returned set is read; a creation time of 0 or less
				// changes nothing and sends no notification.
				AsymmetricKey asymKey = asymKeys.keys.iterator().next();
				if (asymKey != null && asymKey.createdTime > 0L) {
					PrefStore.put(GeneralKey.PRIVATE_CHAT_PUBLIC_KEY_CTIME, asymKey.createdTime);
					manager.publicKeyCtime.set(asymKey.createdTime);
					if (manager.handler != null) {
					manager.handler.sendMessage(Message.obtain(manager.handler, 3, null));
				}
				}
			}

		manager.loading.set(false);
		if (manager.connectionMonitor != null && manager.connectionListener != null) {
			manager.connectionMonitor.removeListener(manager.connectionListener);
		}
		// Clearing both lets a later failure attach a new listener to a freshly fetched monitor.
		manager.connectionMonitor = null;
		manager.connectionListener = null;
	}

}
