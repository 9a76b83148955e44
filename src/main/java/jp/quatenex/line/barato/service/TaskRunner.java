/*
 * Executor job that walks the manager's tasks in order, optionally only those whose class equals
 * taskClass exactly. It executes each task whose shouldRun returns true. For a task whose canRun
 * is true while the app is in the background, it holds a one-minute wake lock around execute and
 * releases it in finally. Failures are swallowed so later tasks still run.
 */
package jp.quatenex.line.barato.service;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.WakeLockManager;
import jp.quatenex.line.barato.WakeLockTag;
import jp.quatenex.line.barato.util.Named;

final class TaskRunner implements Runnable, Named {
	private final Class taskClass;
	final TaskManager manager;

	TaskRunner(TaskManager manager, Class taskClass) {
		this.manager = manager;
		this.taskClass = taskClass;
	}

	@Override
	public final String getName() {
		return "IREMgr";
	}

	@Override
	public final void run() {
		for (PeriodicTask task : manager.tasks) {
			// Exact class equality, so subclasses of taskClass are skipped.
			if (taskClass != null && !taskClass.equals(task.getClass())) {
				continue;
			}
			try {
				if (task.shouldRun()) {
					boolean heldTemporalWakeLock = false;
					try {
						// The base canRun returns false, so only tasks that override it get the
						// wake lock.
						if (task.canRun() && !ApplicationHolder.getApplication().isForeground()) {
							WakeLockManager.acquireWithTimeout(WakeLockTag.INACTIVE_REGULAR_EVENT_MANAGER, 1 * 60 * 1000);
							heldTemporalWakeLock = true;
						}

						// On failure, execute pushes nextRunTime 30 minutes ahead before the error
						// reaches the catch below.
						task.execute();

					} catch (Throwable ignore) {
					} finally {
						if (heldTemporalWakeLock) {
							WakeLockManager.release(WakeLockTag.INACTIVE_REGULAR_EVENT_MANAGER);
						}
					}
				}
			} catch (Exception ignore) {
			}
		}
	}
}
