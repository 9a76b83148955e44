/*
 * Collects database tasks, post-commit tasks, bus events and push callbacks from any thread, then
 * runs them together in flush. Flush swaps the lists out under the lock and runs every task in one
 * transaction on the main database. After ending the transaction it runs post-commit tasks, posts
 * events to the bus and hands callbacks to the push manager. The running flag makes a flush
 * started during another flush do nothing, leaving its work queued for the next one.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class TransactionManager {

	private static final TransactionManager instance = new TransactionManager();
	/**
	 * Tasks of the flush in progress, kept so snapshotTasks can still see them; null otherwise.
	 */
	private List<TransactionTask> executing;
	private boolean running = false;
	private final List<TransactionTask> tasks = new ArrayList<TransactionTask>();
	private final List<AfterTransactionTask> afterTasks = new ArrayList<AfterTransactionTask>();
	private final List<Operation> events = new ArrayList<Operation>();
	private final List<PushMessage> callbacks = new ArrayList<PushMessage>();

	public static TransactionManager getInstance() {
		return instance;
	}

	public final List<TransactionTask> snapshotTasks() {
		ArrayList<TransactionTask> result = new ArrayList<TransactionTask>();

		// The lock is taken on both paths, so the lists are never read while a flush swaps them
		// out.
		if (this.running) {
			synchronized (this) {
				result.addAll(this.tasks);
				List<TransactionTask> executing = this.executing;
				if (executing != null) {
					result.addAll(executing);
				}
			}
		}
		else {
			synchronized (this) {
				result.addAll(this.tasks);
			}
		}

		return result;
	}

	public final void addTask(TransactionTask task) {
		if (this.running) {
			synchronized (this) {
				this.tasks.add(task);
			}
		}
		else {
			synchronized (this) {
				this.tasks.add(task);
			}
		}
	}

	public final void addEvent(Operation event) {
		if (this.running) {
			synchronized (this) {
				this.events.add(event);
			}
		}
		else {
			this.events.add(event);
		}
	}

	public final void addCallback(PushMessage callback) {
		if (this.running) {
			synchronized (this) {
				this.callbacks.add(callback);
			}
		}
		else {
			this.callbacks.add(callback);
		}
	}

	public final void flush(OperationBus bus, long timestamp) {
		boolean hasTasks = this.tasks.size() != 0 || this.afterTasks.size() != 0 || this.events.size() != 0 || this.callbacks.size() != 0;

		// With nothing queued, only the revision timestamp is saved, without this class's
		// transaction.
		if (!hasTasks) {
			SyncRevisionStore revisionStore = SyncRevisionStore.getInstance();
			SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
			revisionStore.save(db, timestamp, false);
		}
		else if (!this.running) {
			try {
				this.running = true;

				List<AfterTransactionTask> afterList;
				List<Operation> eventList;
				List<PushMessage> callbackList;
				synchronized (this) {
					this.executing = new ArrayList<TransactionTask>(this.tasks);
					afterList = new ArrayList<AfterTransactionTask>(this.afterTasks);
					eventList = new ArrayList<Operation>(this.events);
					callbackList = new ArrayList<PushMessage>(this.callbacks);

					this.tasks.clear();
					this.afterTasks.clear();
					this.events.clear();
					this.callbacks.clear();
				}

				SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
				try {
					DatabaseManager.beginTransaction(db);

					// Post-commit tasks queued by these tasks go into afterList, not the shared
					// list, so they run in this flush.
					runTasks(db, this.executing, afterList);

					// With the built-in source the revision is saved in the same transaction, so
					// it commits or rolls back together with the data.
					if (!SyncEnvironment.getInstance().useExternalSource) {
						SyncRevisionStore.getInstance().save(db, timestamp, false);
					}

					db.setTransactionSuccessful();
				} finally {
					// If anything threw before setTransactionSuccessful, endTransaction rolls
					// back, yet post-commit tasks, events and callbacks still run.
					db.endTransaction();

					try {
						runAfterTasks(afterList);
					} finally {
						dispatchEvents(bus, eventList);
						notifyCallbacks(callbackList);
					}
				}

				this.executing = null;
			} finally {
				this.running = false;
			}
		}
	}

	/**
	 * Each failing task is retried once after 300 ms; a second failure logs the first error and
	 * the loop moves on, so the transaction still commits. For example, with three tasks where the
	 * second fails twice, the first and third are kept.
	 */
	private static void runTasks(SQLiteDatabase db, List<TransactionTask> tasks, List<AfterTransactionTask> afterTasks) {
		for (TransactionTask task : tasks) {
			try {
				task.execute(db, afterTasks);
			} catch (Throwable firstErr) {
				// retry once after a short pause, reporting the first failure if it fails again
				try {
					Thread.sleep(300L);
				} catch (InterruptedException e) {
				}

				try {
					task.execute(db, afterTasks);
				} catch (Throwable secondErr) {
					AnalyticsLogger.newEvent(EventCode.Api_Error_DB_Operation.getCode())
						.addString(EventCode.Api_Param_Source_Location.getCode(), "ROBM::executeInnerTransactionTasks")
						.addError(EventCode.Api_Param_Exception.getCode(), firstErr)
						.send();
				}
			}
		}
	}

	private static void runAfterTasks(List<AfterTransactionTask> afterTasks) {
		for (AfterTransactionTask task : afterTasks) {
			try {
				task.execute();
			} catch (Throwable t) {
				AnalyticsLogger.newEvent(EventCode.Api_Error_DB_Operation.getCode())
					.addString(EventCode.Api_Param_Source_Location.getCode(), "ROBM::executeAfterTransactionTasks")
					.addError(EventCode.Api_Param_Exception.getCode(), t)
					.send();
			}
		}
	}

	/**
	 * Adds events straight to the bus queue with no end marker, then starts or flags a drain.
	 */
	private static void dispatchEvents(OperationBus bus, List<Operation> events) {
		if (events.size() > 0) {
			bus.eventQueue.addAll(events);
			bus.drain();
		}
	}

	private static void notifyCallbacks(List<PushMessage> callbacks) {
		if (callbacks.size() > 0) {
			PushNotificationManager.enqueueAll(callbacks);
		}
	}
}
