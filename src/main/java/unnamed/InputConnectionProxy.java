/*
 * Wraps InputConnection objects in dynamic proxies whose invocation handlers all report to one
 * shared EditorEventListener. wrap builds one handler per connection and keeps it in a list. That
 * list lets setListener repoint every earlier proxy at a new listener and lets release detach them
 * all. onSelectionChanged forwards selection changes straight to the same listener.
 */
package unnamed;

import android.view.inputmethod.InputConnection;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class InputConnectionProxy
{

    /**
     * InputConnection 用リスナ。
     */
    private EditorEventListener listener;
    /**
     * プロキシリスト。
     */
    private List proxies;

    /**
     * プロキシオブジェクトを作成する。
     *
     * @param cl クラスローダ
     * @param connection InputConnection のコンテキスト
     * @return プロキシオブジェクト。
     */
    public final InputConnection wrap(final ClassLoader cl, final InputConnection connection)
    {
        // A null connection is returned unchanged, with no proxy built or recorded.
        if (connection != null)
        {
            final InputConnectionInvocationHandler proxy = new InputConnectionInvocationHandler(connection);

            final Class[] interfaces = InputConnectionProxy.PROXY_INTERFACES;
            // The proxy implements only InputConnection, so it cannot be cast to the wrapped
            // object's concrete class or to other interfaces that object has.
            final Object target = Proxy.newProxyInstance(cl, interfaces, proxy);
            // The handler gets the current listener, which may be null; a later setListener
            // updates it through the list below.
            proxy.setListener(this.listener);

            if (this.proxies == null)
            {
                this.proxies = new ArrayList();
            }

            // Every call adds one handler, so the list grows with each wrapped connection until
            // release.
            this.proxies.add(proxy);
            return (InputConnection) target;
        }

        return connection;
    }

    /**
     * テキストの選択範囲の変更をリスナに通知する。
     *
     * @param newSelStart テキスト開始位置
     * @param newSelEnd テキスト終了位置
     */
    public final void onSelectionChanged(final int newSelStart, final int newSelEnd)
    {
        if (this.listener != null)
        {
            this.listener.onSelectionChanged(newSelStart, newSelEnd);
        }
    }

    /**
     * 対象のプロキシにリスナを設定する。
     *
     * @param listener リスナ
     */
    public final void setListener(final EditorEventListener listener)
    {
        this.listener = listener;
        if (this.proxies != null && !this.proxies.isEmpty())
        {
            for (final Object object : this.proxies)
            {
                final InputConnectionInvocationHandler proxy = (InputConnectionInvocationHandler) object;
                proxy.setListener(listener);
            }
        }
    }

    public final void release()
    {
        if (this.proxies != null)
        {
            final int count = this.proxies.size();
            for (int i = 0; i < count; i++)
            {
                final InputConnectionInvocationHandler proxy = (InputConnectionInvocationHandler) this.proxies.get(i);
                if (proxy != null)
                {
                    proxy.clearListener();
                }
                // Each slot is nulled and the list cleared, then the field itself is set to null,
                // so a later wrap starts a fresh list.
                this.proxies.set(i, null);
            }
            this.proxies.clear();
            this.proxies = null;
        }
        this.listener = null;
    }

    private final static Class[] PROXY_INTERFACES = new Class[]
    {
        InputConnection.class
    };
}
