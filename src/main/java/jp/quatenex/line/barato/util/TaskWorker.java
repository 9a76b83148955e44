/*
 * Drains a TaskQueue on the current thread: each task is bracketed by beforeRun and afterRun, with
 * afterRun in a finally block, and when nextTask returns null, workerFinished is called. A
 * NamedTask that is already done is skipped, and while one runs, its name is appended to the
 * thread name, which is restored afterwards.
 */
package jp.quatenex.line.barato.util;

import unnamed.StringBuilderPool;

public abstract class TaskWorker implements Runnable
{
	final TaskQueue queue;

	protected TaskWorker(TaskQueue queue)
	{
		this.queue = queue;
	}

	public final void run()
	{
		String workerName = buildThreadName();
		Thread.currentThread().setName(workerName);
		while (true) {
			// 次のタスクを取得する（なければnull）
			Runnable task = queue.nextTask();
			if (task == null) {
				break;
			}
			NamedTask taskWrapper = null;
			boolean finalized = false;
			if (task instanceof NamedTask) {
				taskWrapper = (NamedTask)task;
				// 完了済みなら何もしない
				if (taskWrapper.isDone()) {
					continue;
				}
				// With ignoreErrors set, errors are reported here and the loop goes on; without
				// it, the subclass hook decides, and the default hooks rethrow, so afterRun still
				// runs but the loop ends and workerFinished is not called.
				finalized = taskWrapper.ignoreErrors;
				// スレッド名にタスク名を付加する
				StringBuilder sb = StringBuilderPool.getInstance().acquire();
				sb.append(workerName).append(taskWrapper.name);
				String newName = sb.toString();
				StringBuilderPool.getInstance().release(sb);
				
				Thread.currentThread().setName(newName);
				
			} else {
				task.getClass().getName();
			}
			RuntimeException cause = null;
			OutOfMemoryError ooe = null;
			try {
				long timeMillis = System.currentTimeMillis();
				queue.beforeRun(task);
				task.run();
			} catch (OutOfMemoryError error) {
				if (finalized) {
					System.runFinalization();
					System.gc();
					ooe = error;
				} else {
					ooe = handleOutOfMemory(error);
				}
			} catch (RuntimeException re) {
				if (finalized) {
					cause = re;
				} else {
					cause = handleRuntimeException(re);
				}
			} finally {
				if (ooe != null) {
					TaskQueue.reportError(ooe, task, !finalized);
				}
				if (cause != null) {
					TaskQueue.reportError(cause, task, !finalized);
				}
				queue.afterRun(task);
			}
			Thread.currentThread().setName(workerName);
		}
		// キューが空になったら終了を通知する
		queue.workerFinished();
	}

	protected OutOfMemoryError handleOutOfMemory(OutOfMemoryError error)
	{
		throw error;
	}

	protected RuntimeException handleRuntimeException(RuntimeException error) {
		throw error;
	}

	protected abstract String buildThreadName();

}
