/*
 * Base for services that are bound from the same process: onBind returns the binder built by the
 * subclass, which LocalServiceConnection casts to reach the service object.
 */
package jp.quatenex.line.barato.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 同一プロセスのActivityからbindして使うためのLocalServiceの基本実装。
 */
public abstract class BaseLocalService extends Service implements LocalServiceMarker {

    public BaseLocalService() {
    }

    /**
     * LocalServiceBinderを継承したBinderを作成して返します。
     *
     * @return LocalServiceBinderを継承したBinder
     */
    protected abstract LocalServiceBinder createBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is built on every onBind call, so any state kept in the binder belongs to
        // that one binding.
        return createBinder();
    }
}
