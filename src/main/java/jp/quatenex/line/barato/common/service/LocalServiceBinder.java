/*
 * Binder type that the connection accepts on connect. getService supplies the object later
 * returned by LocalServiceConnection.getService.
 */
package jp.quatenex.line.barato.common.service;

import android.os.Binder;

/**
 * LocalService用のBinder抽象化クラス。
 * サービス側で実装してください。
 */
public abstract class LocalServiceBinder extends Binder {

    protected abstract LocalServiceMarker getService();
}
