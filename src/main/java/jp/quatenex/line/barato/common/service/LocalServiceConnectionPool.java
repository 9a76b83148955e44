/*
 * Keeps one LocalServiceConnection per int key, all bound with a single service Intent that the
 * subclass builds on first use. acquireConnection reuses a pooled connection that is bound or
 * still binding; otherwise it binds a fresh one under the pool lock. release removes the entry and
 * then releases the connection. Each new connection gets a PoolUnbindListener, so the entry for
 * its key is removed when that connection unbinds.
 */
package jp.quatenex.line.barato.common.service;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

/**
 * {@link LocalServiceConnection} をプールして管理するクラス。
 */
public abstract class LocalServiceConnectionPool {

    /**
     * Built lazily by createIntent on the first newConnection and reused for every key after that.
     */
    private Intent serviceIntent;
    /**
     * Package-visible so PoolUnbindListener can remove entries. Writes happen under the pool lock;
     * acquireConnection and release first read it without the lock.
     */
    final SparseArray connections;

    public LocalServiceConnectionPool() {
        connections = new SparseArray();
    }

    /**
     * キーを指定してプール内から {@link LocalServiceConnection} を返します。
     * 対応するコネクションがない場合はnullを返します。接続状態は確認しません。
     *
     * @param key コネクションのキー
     * @return コネクション
     */
    public final LocalServiceConnection getConnection(int key) {
        return (LocalServiceConnection)connections.get(key);
    }

    /**
     * キーを指定してプール内の {@link LocalServiceConnection} を返します。
     * 対応するコネクションがない場合、またはバインド中でもバインド済みでもない場合は
     * 新しくバインドした {@link LocalServiceConnection} を作成しプールに登録します。
     *
     * @param c コンテキスト
     * @param key サービスのキー
     * @return コネクション
     */
    public final LocalServiceConnection acquireConnection(Context c, int key) {
        // This first read is unlocked. lookupConnection repeats the check under the lock, so two
        // threads asking for the same key do not both bind.
        LocalServiceConnection con = (LocalServiceConnection)connections.get(key);
        if (con == null) {
            synchronized(this) {
                con = lookupConnection(c, key);
            }
        } else if (!con.isBound() && !con.isBinding()) {
            synchronized(this) {
                con = lookupConnection(c, key);
            }
        }
        return con;
    }

    private LocalServiceConnection lookupConnection(Context c, int key) {
        LocalServiceConnection con = (LocalServiceConnection)connections.get(key);
        if (con == null) {
            con = newConnection(c, key);
        } else if (!con.isBound() && !con.isBinding()) {
            con = newConnection(c, key);
        }
        return con;
    }

    private LocalServiceConnection newConnection(Context c, int key) {
        LocalServiceConnection connection = null;
        if (serviceIntent == null) {
            serviceIntent = createIntent(c);
        }
        // This returns at once. The connection may still be binding, or already failed if
        // bindService returned false; a failed one gets replaced on the next acquire.
        connection = LocalServiceConnector.bindLocalService(c, serviceIntent);
        // When this connection unbinds, the listener removes the map entry for this key.
        connection.setUnbindListener(new PoolUnbindListener(this, key));
        synchronized(this) {
            connections.put(key, connection);
        }
        return connection;
    }

    /**
     * キーを指定してコネクションをプールとバインドから解放します。
     *
     * @param c コンテキスト
     * @param key コネクションキー
     */
    public final void release(Context c, int key) {
        if(connections.get(key) != null) {
            synchronized(this) {
                LocalServiceConnection con = (LocalServiceConnection)connections.get(key);
                if(con != null) {
                    // The entry is removed before release, so a following acquireConnection binds
                    // a new connection even while this one's deferred unbind is still pending.
                    connections.remove(key);
                    con.release(c);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocalServiceConnectionPool [size=");
        sb.append(connections.size());
        sb.append(", connections=");
        for(int i = 0; i < connections.size(); i++) {
            int key = connections.keyAt(i);
            LocalServiceConnection connection = (LocalServiceConnection)connections.get(key);
            sb.append(System.getProperty("line.separator"));
            sb.append("    [key=");
            sb.append(key);
            sb.append(", connection=");
            sb.append((connection == null) ? "null" : connection.toString());
            sb.append("]");
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * 使用するサービスに応じて{@link #acquireConnection}で
     * バインドする時に使用するIntentを作成します。
     *
     * @param context コンテキスト
     * @return Intent
     */
    protected abstract Intent createIntent(Context context);
}
