/*
 * Runnable that ends the current process by killing its own pid; ScreenOffReceiver posts it last,
 * 1000 ms after a request.
 */
package jp.quatenex.line.barato;

import android.os.Process;

/**
 * 自殺タスク。
 */
final class KillProcessTask implements Runnable {

    final ScreenOffReceiver receiver;

    KillProcessTask(ScreenOffReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        // プロセスを終了させる
        Process.killProcess(Process.myPid());
    }
}
