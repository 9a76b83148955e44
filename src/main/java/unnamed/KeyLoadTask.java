package unnamed;

import jp.quatenex.line.barato.util.BaseAsyncTask;

/**
 * Fetches a public key that is neither cached nor stored, and hands the outcome to the waiting
 * task.
 */
final class KeyLoadTask implements Runnable {

    final KeyCache cache;
    final String keyId;
    final BaseAsyncTask task;

    KeyLoadTask(KeyCache cache, String keyId, BaseAsyncTask task) {
        this.cache = cache;
        this.keyId = keyId;
        this.task = task;
    }

    @Override
    public final void run() {
        PublicKey key;
        try {
            key = cache.getKey(keyId, true);
        } catch (Exception e) {
            task.complete(false, null, e);
            return;
        }
        task.complete(key != null, key, null);
    }
}
