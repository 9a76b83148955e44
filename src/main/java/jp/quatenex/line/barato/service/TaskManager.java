/*
 * Singleton that holds the periodic tasks and submits a TaskRunner to a serial executor when any
 * task is due. The constructor adds the startup tasks and the first initialize adds the rest.
 * scheduleTasks allows at most one submitted run not yet finished, and can limit a run to tasks of
 * one exact class.
 */
package jp.quatenex.line.barato.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.WakeLockManager;
import jp.quatenex.line.barato.WakeLockTag;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AnalyticsManager;
import unnamed.AnalyticsLogUploader;
import unnamed.AuthCheckTask;
import unnamed.ConfigSyncTask;
import unnamed.LcaTask;
import unnamed.LcaType;
import unnamed.PushRegistrationTask;
import unnamed.SticonSyncJob;
import unnamed.StartupTasks;
import unnamed.ThemeSyncService;

public final class TaskManager {

	/**
	 * Copy-on-write lets the runner iterate on the executor thread while initialize appends.
	 */
	final List<PeriodicTask> tasks = new CopyOnWriteArrayList<>();

	/**
	 * True means not yet initialized; getAndSet(false) lets only the first caller add tasks, even
	 * under concurrent calls.
	 */
	private AtomicBoolean initialized = new AtomicBoolean(true);

	private Future pendingFuture;
	private ExecutorService executor;

	private static volatile TaskManager instance;

	/**
	 * Double-checked locking; the volatile field makes the published instance visible to other
	 * threads.
	 */
	public static TaskManager getInstance() {
		if (instance == null) {
			synchronized (TaskManager.class) {
				if (instance == null) {
					instance = new TaskManager();
				}
			}
		}
		return instance;
	}

	private TaskManager() {
		tasks.add(StartupTasks.create());
	}

	public final void initialize() {
		if (initialized.getAndSet(false)) {
			tasks.add(new ConfigSyncTask());
			tasks.add(new AnalyticsLogUploader());
			tasks.add(new AuthCheckTask());
			tasks.add(new ThemeSyncService());
			tasks.add(new SticonSyncJob());
			tasks.add(new LcaTask(LcaType.StorageLca));
			tasks.add(new LcaTask(LcaType.PushInfoLca));
			tasks.add(new LcaTask(LcaType.ProxyInfoLca));
			tasks.add(new PushRegistrationTask());
			for (GcTaskType taskType : GcTaskType.values()) {
				tasks.add(new GarbageCollectTask(taskType));
			}
		}
		AnalyticsManager.flushAsync();

		scheduleTasks(null);
	}

	public final void runTasksOf(Class taskClass) {
		scheduleTasks(taskClass);
	}

	public final void runAllTasks() {
		scheduleTasks(null);
	}

	private void scheduleTasks(Class taskClass) {
		// Unlocked fast path; repeated under the lock because another thread may submit in
		// between.
		if (pendingFuture != null && !pendingFuture.isDone()) {
			return;
		}

		synchronized (this) {
			if (pendingFuture != null && !pendingFuture.isDone()) {
				return;
			}

			// If something to do, let's go.
			boolean something = false;

			final long now = System.currentTimeMillis();
			for (PeriodicTask r : tasks) {
				if (taskClass == null || taskClass.equals(r.getClass())) {
					// Only checks that some matching task is due; the runner calls shouldRun per
					// task, which also needs background work to be allowed.
					if (r.nextRunTime < now) {
						something = true;
					}
				}
			}
			if (something) {
				if (executor == null) {
					executor = ThreadPoolManager.newSerialExecutor();
				}
				// A short 500 ms wake lock covers the handoff until the runner takes its own
				// longer lock.
				if (!ApplicationHolder.getApplication().isForeground()) {
					// Make sure we can do some work
					WakeLockManager.acquireWithTimeout(WakeLockTag.INACTIVE_REGULAR_EVENT_MANAGER, 500);
				}
				pendingFuture = executor.submit(new TaskRunner(this, taskClass));
			} else {
				// Cleared so the next call does not see a finished future.
				pendingFuture = null;
			}
		}
	}
}
