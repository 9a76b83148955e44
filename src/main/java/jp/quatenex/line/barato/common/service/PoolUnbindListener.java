/*
 * Unbind callback that the pool attaches to each connection it creates. It removes the pool's
 * entry for that key, checking without the lock first and removing under the pool's lock.
 */
package jp.quatenex.line.barato.common.service;

/**
 * {@link LocalServiceConnectionPool} で利用されるコネクションのアンバインドリスナー。
 */
final class PoolUnbindListener implements OnUnbindListener {

    final LocalServiceConnectionPool pool;
    private final int key;

    PoolUnbindListener(LocalServiceConnectionPool pool, int key) {
        this.pool = pool;
        this.key = key;
    }

    @Override
    public final void onUnbind() {
        if(pool.connections.get(key) != null) {
            synchronized(pool) {
                pool.connections.remove(key);
            }
        }
    }
}
