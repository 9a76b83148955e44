/*
 * Runs submitted Runnables one at a time, in submission order, on a single lazily started thread,
 * with the queue and instance guarded by the class monitor. When no work arrives the thread waits
 * up to 5000 ms at a time. After six such waits it clears instance and exits, so the next execute
 * starts a new thread.
 */
package unnamed;

import java.util.LinkedList;

/**
 * タスク実行のヘルパークラス
 * 
 */
public final class SingleThreadExecutor extends Thread {

	private static SingleThreadExecutor instance;

	public static void execute(final Runnable task) {
		synchronized(SingleThreadExecutor.class) {

			if (null == instance) {
				instance = new SingleThreadExecutor();
				instance.start();
			}

			instance.queue.add(task);
			SingleThreadExecutor.class.notifyAll();
		}
	}

	private final LinkedList<Runnable> queue = new LinkedList<Runnable>();

	private SingleThreadExecutor() {
		super("SingleThreadExecutor");
	}

	@Override
	public final void run() {

		for (int count = 0; true;) {

			Runnable work = null;
			synchronized(SingleThreadExecutor.class) {
				work = queue.poll();
				// count resets whenever work is found, so only consecutive empty polls count; an
				// interrupt or early wake-up also counts as one.
				if (null == work) {

					// タスクがない場合はカウントアップして様子を見ます。
					// 閾値を超えた場合は、スレッドを終了します。
					if (6 <= count) {
						instance = null;

						return;
					}
					else {
						++count;
					}

					// 他スレッドからの挿入を待ちます。

					try {
						SingleThreadExecutor.class.wait(5000L);
					}
					catch (InterruptedException e) {
					}

					continue;
				}
				else {
					count = 0; // カウンタをリセット
				}
			}

			// 実行
			try {
				// An exception from a task is logged and the loop keeps going.
				work.run();
			}
			catch (Throwable e) {
				TbCommonLog.getLogger().debug("[SingleThreadExecuter] run()", e);
			}
		}
	}

}
