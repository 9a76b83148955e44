package jp.quatenex.line.barato.common.service;

/**
 * {@link LocalServiceConnection} のアンバインドリスナー。
 * {@link LocalServiceConnectionPool} で利用します。
 */
public interface OnUnbindListener {
    /**
     * Called once after unbindService; thrown exceptions are logged and ignored.
     */
    void onUnbind();
}
