package jp.quatenex.line.barato.common.service;

import android.content.Context;
import android.content.Intent;

/**
 * LocalService接続処理ヘルパー。
 */
public final class LocalServiceConnector {

    /**
     * 同一プロセス内のLocalServiceにバインドします。
     * バインドは非同期で実行され、 {@link LocalServiceConnection#getService()} でサービスを取得する時に
     * 最大400ミリ秒バインド完了を待ちます。そのため呼び出し元のスレッドをブロックすることがあるので、
     * サービスの取得は非UIスレッドで行うべきです。
     *
     * @param context コンテキスト
     * @param intent サービス起動Intent
     * @return サービスコネクション
     */
    public static final LocalServiceConnection bindLocalService(Context context, Intent intent) {
        LocalServiceConnection conn = new LocalServiceConnection();
        boolean bindSuccess = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // When the bind is refused, onBindFailed releases the latch so getService returns null at
        // once instead of waiting out its 400 ms timeout.
        if(!bindSuccess) {
            conn.onBindFailed();
        }
        return conn;
    }
}
