/*
 * Drains queued server operations. run first applies a leftover current operation, then the rest
 * of a leftover batch, then every batch polled from the SyncManager's pendingBatches, sending each
 * operation through OperationHandlerRegistry and tracking the highest revision. After each pass it
 * flushes the collected events with that revision, posts end on the event bus and releases the
 * database. It loops again while a refetch was requested or batches remain. A failure schedules a
 * backoff alarm instead, and three error counters decide whether a failing handler is retried or
 * its error is given to the waiting request.
 */
package unnamed;

import java.util.List;
import org.apache.thrift.TException;

import jp.quatenex.line.barato.alarm.AlarmScheduler;
import jp.quatenex.line.barato.alarm.AlarmType;
import jp.quatenex.line.barato.obs.service.ObsReporter;
import jp.quatenex.line.barato.WakeLockManager;
import jp.quatenex.line.barato.WakeLockTag;

final class OperationQueueRunner implements Runnable {
    /**
     * Holds the batch being drained. After a failure, the unprocessed tail stays here for the next
     * call to run on this object.
     */
    List<Operation> pendingOperations;
    /**
     * Holds the operation in progress. It is left set when processing throws, so a later run
     * retries that operation first.
     */
    Operation currentOperation;
    private int serviceErrorCount;
    private int connectionErrorCount;
    private int otherErrorCount;
    final SyncManager syncManager;

    OperationQueueRunner(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public final void run() {
        boolean finished = false;
        try {
            if (ObsReporter.isEnabled()) {
                ObsReporter.getInstance().start();
            }
            while (true) {
                finished = false;
                long lastRevision = -1;
                try {
                    if (this.currentOperation != null) {
                        lastRevision = processOperation(this.currentOperation);
                        this.currentOperation = null;
                    }
                    if (this.pendingOperations != null) {
                        long revision = processOperations(this.pendingOperations);
                        if (revision > lastRevision) {
                            lastRevision = revision;
                        }
                    }
                    // Drains every batch queued on the SyncManager. pendingOperations is cleared
                    // only after a batch finishes, so a failure keeps the remaining tail.
                    while ((this.pendingOperations = (List<Operation>) this.syncManager.pendingBatches.poll()) != null) {
                        long revision = processOperations(this.pendingOperations);
                        if (revision > lastRevision) {
                            lastRevision = revision;
                        }
                        this.pendingOperations = null;
                    }
                    finished = true;
                } catch (Exception e) {
                    // retry later with exponential backoff, capped at one hour
                    long delay = (long) (5000.0d * Math.pow(1.5d, (double) (this.serviceErrorCount + this.connectionErrorCount + this.otherErrorCount)));
                    // The exponent is the sum of the three error counters. For example, a sum of 2
                    // gives 5000 * 2.25 = 11250 ms. A sum of 20 already exceeds 3600000 ms and is
                    // capped, and a negative result is also treated as the cap.
                    long triggerAt = (delay < 0 || delay > 3600000 ? 3600000 : delay) + System.currentTimeMillis();
                    AlarmScheduler.getInstance().schedule(AlarmType.RECEIVE_OP_PROCESSOR, triggerAt);
                    return;
                } finally {
                    try {
                        // Runs on success and on failure alike, so events from operations handled
                        // before an error are still flushed with the highest revision reached.
                        TransactionManager.getInstance().flush(this.syncManager.eventBus, lastRevision);
                        this.syncManager.eventBus.postEnd();
                    } catch (Throwable th) {
                        AnalyticsLogger.newEvent(EventCode.Api_Error_DB_Operation.getCode()).put(EventCode.Api_Param_Source_Location.getCode(), "ROBM::runByBatch").put(EventCode.Api_Param_Exception.getCode(), th).send();
                    }
                    DatabaseManager.getInstance().release();
                }
                // compareAndSet consumes the refetch flag, so one request causes exactly one extra
                // pass. Batches queued during this pass also keep the loop going.
                if (!this.syncManager.refetchRequested.compareAndSet(true, false) && this.syncManager.pendingBatches.size() <= 0) {
                    break;
                }
            }
        } finally {
            this.syncManager.fetching.set(false);
            // finished is true only when the last pass completed. After the early return on
            // failure, completion is not reported, but the flag and the wake lock are still
            // released.
            if (finished) {
                if (this.syncManager.listener != null) {
                    this.syncManager.listener.onComplete();
                } else {
                    SyncController.getInstance().onReceiveFinished();
                }
            }
            WakeLockManager.release(WakeLockTag.FETCH_OP);
            if (ObsReporter.isEnabled()) {
                ObsReporter.getInstance().stop();
            }
        }
    }

    /**
     * Removes operations from the head one by one, so if one throws, the list keeps only the
     * operations not yet tried. Returns the largest revision seen, or -1 for a null or empty list.
     */
    private long processOperations(List<Operation> list) throws Exception {
        long j = -1;
        if (list != null) {
            while (list.size() > 0) {
                this.currentOperation = list.remove(0);
                long revision = processOperation(this.currentOperation);
                if (revision > j) {
                    j = revision;
                }
                this.currentOperation = null;
            }
        }
        return j;
    }

    private long processOperation(Operation messageItem) throws Exception {
        Exception error = null;
        long j = -1;
        if (messageItem != null) {
            j = messageItem.revision;
            // operations at or below the already applied revision are skipped
            if (!AppSettings.getInstance().ignoreRevision && messageItem.type != OperationType.END_OF_OPERATION) {
                // An operation is skipped when the clock's revision is already at or past its own.
                // END_OF_OPERATION is never skipped, and the ignoreRevision setting disables
                // skipping altogether. Skipped operations do not reset the error counters or reach
                // the listener.
                long currentRevision = ServerClock.getInstance().getRevision();
                if (currentRevision >= j) {
                    return j;
                }
            }
            try {
                OperationHandlerRegistry registry = OperationHandlerRegistry.getInstance();
                int requestSeq = messageItem.reqSeq;
                boolean registered;
                ReceiveOperation handler;
                // A positive reqSeq ties the operation to a pending request. SEND_MESSAGE requests
                // are looked up under the negated number, so reqSeq 7 finds the entry keyed -7.
                if (requestSeq > 0) {
                    if (messageItem.type == OperationType.SEND_MESSAGE) {
                        handler = (RequestReceiveOperation) registry.requestHandlers.get(messageItem.reqSeq * -1);
                    } else {
                        handler = (RequestReceiveOperation) registry.requestHandlers.get(messageItem.reqSeq);
                    }
                    registered = handler instanceof RequestReceiveOperation;
                } else {
                    handler = null;
                    registered = false;
                }
                if (handler == null) {
                    // With no matching request, the handler registered for the operation type is
                    // used.
                    handler = registry.getHandler(messageItem.type);
                }
                if (handler != null) {
                    boolean handled;
                    try {
                        handled = handler.onReceive(messageItem);
                    } catch (ServiceException e) {
                        // The first two ServiceExceptions, and likewise the first two other
                        // exceptions, are rethrown so the whole run fails and retries later. The
                        // third is recorded, and the operation is treated as done. Connection
                        // errors get 50 rethrows before this happens.
                        if (this.serviceErrorCount < 2) {
                            this.serviceErrorCount++;
                            throw e;
                        }
                        error = e;
                        handled = false;
                    } catch (TException e) {
                        if (this.connectionErrorCount < 50) {
                            this.connectionErrorCount++;
                            throw e;
                        }
                        error = e;
                        handled = false;
                    } catch (Exception e) {
                        if (this.otherErrorCount < 2) {
                            this.otherErrorCount++;
                            throw e;
                        }
                        error = e;
                        handled = false;
                    }
                    // Rethrown errors skip this step, so a retried request still finds its entry
                    // in the registry.
                    if (registered) {
                        if (handler instanceof SendMessageTask2) {
                            // A SendMessageTask2 is stored under the negated number, so it is removed
                            // with that key.
                            registry.requestHandlers.remove(Integer.valueOf(requestSeq * -1));
                        } else {
                            registry.requestHandlers.remove(Integer.valueOf(requestSeq));
                        }
                    }
                    // Only operations the handler reports as handled are added to the transaction
                    // events that run flushes.
                    if (handled) {
                        TransactionManager.getInstance().addEvent(messageItem);
                    }
                    // A recorded error goes only to a request-specific handler, and is delivered
                    // while holding that handler's lock.
                    if (error != null && registered && handler != null) {
                        synchronized (handler) {
                            ((RequestReceiveOperation) handler).onError(error);
                        }
                    }
                }
                // Any operation that gets past the handler, even with a recorded error, resets all
                // three counters. This brings the backoff delay back to 5000 ms.
                this.serviceErrorCount = 0;
                this.connectionErrorCount = 0;
                this.otherErrorCount = 0;
                if (this.syncManager.listener != null) {
                    this.syncManager.listener.onEvent(messageItem);
                }
                return j;
            } catch (Exception e) {
                if (this.syncManager.listener != null) {
                    // Rethrown failures are reported to the listener as ETC_ERROR before being
                    // wrapped and passed up to run.
                    this.syncManager.listener.onError(messageItem, ErrorType.ETC_ERROR);
                }
                throw new Exception("failed handleOperation.", e);
            }
        }
        return j;
    }
}
