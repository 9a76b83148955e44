/*
 * Processes queued operations for an OperationQueueManager in one of two modes chosen by
 * fromStore. Without the store, it drains the manager's queue, calling each entry's onOtherReceive
 * and collecting handled ids for deletion and operations for observers. It stops at the first
 * failure, keeping or dropping that entry by retry limits. It then deletes and saves in one
 * transaction, clears running, schedules the next run and notifies observers. With the store, it
 * rebuilds operations from the operation_async_process table and queues those with a handler, then
 * schedules the next run.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class PendingOperationTask implements Runnable {

	final OperationQueueManager manager;
	final boolean fromStore;

	PendingOperationTask(OperationQueueManager manager, boolean fromStore) {
		this.manager = manager;
		this.fromStore = fromStore;
	}

	@Override
	public final void run() {

		if (!this.fromStore) {

			SQLiteDatabase db = null;
			List<Long> deleteList = new ArrayList<Long>();
			List<Operation> updateList = new ArrayList<Operation>();
			List<QueuedOperation> retryList = new ArrayList<QueuedOperation>();

			// Marks the manager busy for the whole drain; the finally after the transaction clears
			// it.
			this.manager.running.set(true);

			for (;;) {
				QueuedOperation queuedOperation = (QueuedOperation) this.manager.queue.peek();
				if (queuedOperation == null) {
					break;
				}

				// An id already handled this pass is dropped without running its handler again.
				if (deleteList.contains(queuedOperation.id)) {
					this.manager.queue.poll();
					continue;
				}

				Exception error = null;
				try {
					// A false result still deletes the entry, but only true results reach
					// observers or fire request callbacks.
					if (queuedOperation.operation != null && queuedOperation.handler.onOtherReceive(queuedOperation.operation)) {
						if (queuedOperation.handler instanceof RequestReceiveOperation) {
							if (((RequestReceiveOperation)queuedOperation.handler).isRequestInstance()) {
								((RequestReceiveOperation)queuedOperation.handler).executeCallback();
							}
						}
						updateList.add(queuedOperation.operation);
					}

					deleteList.add(queuedOperation.id);

					// Every 100 ids are deleted and observers notified early, outside any
					// transaction.
					if (deleteList.size() >= 100) {
						db = this.manager.databaseProvider.getWritableDatabase();
						OperationDao.deleteAll(db, deleteList);
						deleteList.clear();

						ObserverRegistry.getInstance().notifyOperations(updateList);
						updateList.clear();
					}

					// The finally still polls the peeked entry before the loop continues.
					continue;

				} catch (Exception e) {
					error = e;

					// Other exceptions keep the default of 2. For example, a NetworkException on
					// failCount 50 raises it to 51, over the limit, so the entry is deleted rather
					// than retried.
					int maxRetry = 2;

					if (e instanceof ServiceException) {
						maxRetry = 2;
					} else if (e instanceof NetworkException) {
						maxRetry = 50;
					}

					queuedOperation.failCount++;
					if (queuedOperation.failCount <= maxRetry) {
						retryList.add(queuedOperation);
					} else {
						deleteList.add(queuedOperation.id);
					}

					// a failed operation ends this pass over the queue
					break;

				} finally {
					this.manager.queue.poll();

					if (error != null && queuedOperation.handler instanceof RequestReceiveOperation) {
						if (((RequestReceiveOperation)queuedOperation.handler).isRequestInstance()) {
							((RequestReceiveOperation)queuedOperation.handler).onError(error);
						}
					}
				}
			}

			// Retried entries go back on the tail only after the loop has stopped.
			for (QueuedOperation op : retryList) {
				this.manager.queue.add(op);
			}


			// The remaining deletes and the retry rows are written together;
			// setTransactionSuccessful is reached only if both succeed.
			try {
				db = this.manager.databaseProvider.getWritableDatabase();
				DatabaseManager.beginTransaction(db);

				OperationDao.deleteAll(db, deleteList);
				OperationDao.saveOperations(db, retryList);
				db.setTransactionSuccessful();

			} finally {
				// db may still be the one the loop opened when this pass's open or begin failed.
				if (db != null && db.inTransaction()) {
					db.endTransaction();
				}

				this.manager.running.set(false);

				this.manager.scheduleNext();
			}

			// Skipped if the transaction block throws, though running is still cleared and the
			// next run scheduled.
			ObserverRegistry.getInstance().notifyOperations(updateList);

		} else {

			Cursor cursor = null;
			SQLiteDatabase database = this.manager.databaseProvider.getReadableDatabase();

			try {

				// Reads every row with no filter or ordering.
				cursor = database.query("operation_async_process", null, null, null, null, null, null);

				if (cursor.moveToFirst()) {
					do {

						int colIndexOpType = cursor.getColumnIndex("opType");
						int operationType = cursor.getInt(colIndexOpType);

						int colIndexRevision = cursor.getColumnIndex("revision");
						long revision = cursor.getLong(colIndexRevision);

						int colIndexParam1 = cursor.getColumnIndex("param1");
						String param1 = cursor.getString(colIndexParam1);

						int colIndexParam2 = cursor.getColumnIndex("param2");
						String param2 = cursor.getString(colIndexParam2);

						int colIndexParam3 = cursor.getColumnIndex("param3");
						String param3 = cursor.getString(colIndexParam3);

						int colIndexOpStatus = cursor.getColumnIndex("status");
						int operationStatus = cursor.getInt(colIndexOpStatus);

						int colIndexCreateTime = cursor.getColumnIndex("create_time");
						long createTime = cursor.getLong(colIndexCreateTime);

						int colIndexFailCount = cursor.getColumnIndex("fail_count");
						int failCount = cursor.getInt(colIndexFailCount);


						// fail_count is carried into the queued entry, so retry limits survive a
						// reload.
						OperationType type = OperationType.fromValue(operationType);
						OperationCategory status = OperationCategory.fromValue(operationStatus);

						Operation operation = new Operation();
						operation.revision = revision;
						operation.type = type;
						operation.param1 = param1;
						operation.param2 = param2;
						operation.param3 = param3;
						operation.status = status;
						operation.createdTime = createTime;


						// Rows whose type has no registered handler are neither queued nor deleted
						// here.
						ReceiveOperation handler = OperationHandlerRegistry.getInstance().getHandler(type);
						if (handler != null) {
							this.manager.queue.add(new QueuedOperation(this.manager, handler, operation, failCount));
						}

					} while (cursor.moveToNext());
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			this.manager.scheduleNext();
		}

	}

}
