/*
 * Drains operations for its owner registry and runs each through a handler, keeping the highest
 * revision seen. It handles any operation or list left from an interrupted run first, then polls
 * lists from the owner's pendingQueue. After each pass it saves that revision, flushes the store
 * and schedules the queue manager. It loops while the owner is dirty or its queue is non-empty. On
 * failure it schedules a retry alarm and returns, and the outer finally always clears the owner's
 * running flag. The error counters live on this instance, so they carry over between runs.
 */
package unnamed;

import java.util.List;

import jp.quatenex.line.barato.AnalyticsEventType;
import unnamed.AnalyticsTracker;
import jp.quatenex.line.barato.alarm.AlarmScheduler;
import jp.quatenex.line.barato.alarm.AlarmType;
import jp.quatenex.line.barato.obs.service.ContentLoader;

final class OperationBatchRunner implements Runnable {

	final ObserverRegistry owner;
	/**
	 * Set while an operation is being handled; if handling throws, it stays set and the next run()
	 * handles it before anything else.
	 */
	Operation currentOperation;
	/**
	 * Left holding the unhandled rest of a list when a failure interrupts it, so that rest is
	 * resumed on the next run.
	 */
	List pendingList;

	OperationBatchRunner(ObserverRegistry owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// True only if the last pass completed without an exception; it gates the end-of-batch
		// notification.
		boolean finish = false;

		try {

			if (ContentLoader.isNetworkOn()) {
				ContentLoader.getInstance().suspend();
			}

			for (;;) {

				long maxRevision = -1;
				boolean processed = false;

				try {

					if (this.currentOperation != null) {
						maxRevision = this.handleOperation(this.currentOperation);
						currentOperation = null;
					}

					if (this.pendingList != null) {

						long revision = this.findMaxRevision(this.pendingList);
						if (revision > maxRevision) {
							maxRevision = revision;
						}
					}

					// Assigned to the field rather than a local, so a failure partway through a
					// list leaves its remainder for the retry.
					while ((this.pendingList = (List) this.owner.pendingQueue.poll()) != null) {

						long revision = this.findMaxRevision(
								this.pendingList);
						if (revision > maxRevision) {
							maxRevision = revision;
						}
						this.pendingList = null;
					}

					processed = true;

				} catch (Exception e) {
					// retry later; the delay grows with the failure counts and is capped at one hour
					long delay = (long) (5000.0 * Math.pow(1.5, this.dbErrorCount + this.serverErrorCount + this.unknownErrorCount));
					// For example, a failure sum of 0 gives 5000 ms and a sum of 2 gives 11250 ms;
					// with 2 + 50 + 2 failures the product is far over the cap, so one hour is
					// used.
					long triggerAt = (delay < 0L || delay > 3600000L ? 3600000L : delay) + System.currentTimeMillis();
					AlarmScheduler.getInstance().schedule(AlarmType.RECEIVE_OP_PROCESSOR, triggerAt);
					return;

				} finally {
					// Runs even on the return from the catch, so the revision is saved and the
					// next queue run scheduled after a failure too; maxRevision stays -1 if
					// nothing was handled.
					finish = processed;

					try {
						OperationRevisionStore.getInstance().saveRevision(this.owner.store, maxRevision);
						this.owner.store.flush();
					} catch (Throwable t) {
						AnalyticsLogger.newEvent(EventCode.Api_Error_DB_Operation.getCode())
								.put(EventCode.Api_Param_Source_Location.getCode(), "ROBM::runByBatch")
								.put(EventCode.Api_Param_Exception.getCode(), t)
								.send();
					}

					OperationQueueManager.getInstance().scheduleNext();
				}

				// compareAndSet clears the dirty flag, so one signal raised during a pass causes
				// exactly one more pass.
				if (this.owner.dirty.compareAndSet(true, false) || this.owner.pendingQueue.size() > 0) {
					continue;
				}

				break;

			}

		} finally {
			this.owner.running.set(false);

			if (finish) {
				if (this.owner.listener != null) {
					this.owner.listener.onBatchEnd();
				} else {
					ScheduledFetchManager.getInstance().requestFetch();
				}
			}

			AnalyticsTracker.track(AnalyticsEventType.FETCH_OP);

			if (ContentLoader.isNetworkOn()) {
				ContentLoader.getInstance().resume();
			}
		}

	}

	/**
	 * Removes operations from the front and handles each, returning the highest revision or -1 for
	 * a null or empty list; removing before handling lets a throw leave the failed one in
	 * currentOperation and the rest in the list.
	 */
	private final long findMaxRevision(List list) throws Exception {
		long revision = -1;

		if (list != null) {
			while (list.size() > 0) {
				this.currentOperation = (Operation) list.remove(0);
				long temp = this.handleOperation(this.currentOperation);
				if (temp > revision) {
					revision = temp;
				}
				this.currentOperation = null;
			}
		}

		return revision;
	}

	private int dbErrorCount;
	private int serverErrorCount;
	private int unknownErrorCount;

	/**
	 * Returns the operation's revision, or -1 for null. The early return skips the handler
	 * entirely. A request handler keyed by reqSeq takes precedence over the handler registered for
	 * the type.
	 */
	private final long handleOperation(Operation operation) throws Exception {
		long revision = -1;

		if (operation != null) {
			revision = operation.revision;

			Exception exception = null;

			if (!SettingsStore.getInstance().disabled &&
					operation.type != OperationType.END_OF_OPERATION) {

				if (ServerClock.getInstance().now() >= revision) {
					return revision;
				}
			}

			try {
				OperationHandlerRegistry registry = OperationHandlerRegistry.getInstance();

				ReceiveOperation handler = null;
				boolean executeRequest = false;
				int reqSeq = operation.reqSeq;

				if (reqSeq > 0) {
					if (operation.type == OperationType.SEND_MESSAGE) {
						// For example, reqSeq 7 on a SEND_MESSAGE looks up key -7.
						handler = (RequestReceiveOperation) registry.requestHandlers.get(reqSeq * -1);
					} else {
						handler = (RequestReceiveOperation) registry.requestHandlers.get(reqSeq);
					}
					executeRequest = (handler instanceof RequestReceiveOperation);
				}

				if (handler == null) {
					handler = registry.getHandler(operation.type);
				}


				if (handler != null) {
					boolean save = false;

					try {
						save = handler.onReceive(operation);
					} catch (ServiceException e) {
						// For example, a third consecutive ServiceException finds the count at 2,
						// so it is kept instead of thrown and the operation counts as handled.
						if (this.dbErrorCount < 2) {
							this.dbErrorCount++;
							throw e;
						}
						exception = e;
					} catch (NetworkException e) {
						if (this.serverErrorCount < 50) {
							this.serverErrorCount++;
							throw e;
						}
						exception = e;
					} catch (Exception e) {
						if (this.unknownErrorCount < 2) {
							this.unknownErrorCount++;
							throw e;
						}
						exception = e;
					}

					if (executeRequest) {
						// The stored entry is removed after one attempt; the negated key is used
						// when the handler is a SendMessageTask2.
						if (handler instanceof SendMessageTask2) {
							registry.requestHandlers.remove(Integer.valueOf(reqSeq * -1));
						} else {
							registry.requestHandlers.remove(Integer.valueOf(reqSeq));
						}
					}

					if (save) {
						this.owner.store.markHandled(operation);
					}

					// A request handler hears about the error only once its retries are exhausted
					// and the exception was swallowed.
					if (exception != null && executeRequest) {
						synchronized (handler) {
							((RequestReceiveOperation) handler).onError(exception);
						}
					}
				}

				// Any pass that does not throw resets all three counters, including one whose
				// error was swallowed.
				this.dbErrorCount = 0;
				this.serverErrorCount = 0;
				this.unknownErrorCount = 0;

				if (this.owner.listener != null) {
					this.owner.listener.onOperationHandled(operation);
				}

			} catch (Exception e) {

				if (this.owner.listener != null) {
					this.owner.listener.onOperationFailed(operation, ErrorType.ETC_ERROR);
				}

				// The rethrow makes run() schedule the retry alarm.
				throw new Exception("failed handleOperation.", e);
			}


		}

		return revision;
	}

}
