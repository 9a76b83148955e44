/*
 * Queues operations from any thread and drains them on a serial executor with one reused
 * EventDispatchRunnable. The running and rerunRequested flags keep at most one drain active
 * without losing events posted meanwhile.
 */
package unnamed;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class OperationBus {

	static final Operation END_MARKER = new Operation();
	final Map<OperationType, List<EventListener>> subscribers = new EnumMap<OperationType, List<EventListener>>(OperationType.class);
	final AtomicBoolean running = new AtomicBoolean(false);
	final AtomicBoolean rerunRequested = new AtomicBoolean(false);
	final Queue<Operation> eventQueue = new ConcurrentLinkedQueue<Operation>();
	private final Executor executor = ThreadPoolManager.newSerialExecutorLegacy();
	private final EventDispatchRunnable drainer = new EventDispatchRunnable(this);

	public final void post(Operation event) {
		this.eventQueue.add(event);
		this.drain();
	}

	/**
	 * The end marker after the batch makes buffering listeners hand out what they collected.
	 */
	public final void postAll(List<Operation> events) {
		this.eventQueue.addAll(events);
		this.eventQueue.add(END_MARKER);
		this.drain();
	}

	public final void postEnd() {
		this.eventQueue.add(END_MARKER);
		this.drain();
	}

	/**
	 * When a drain is already active, this only flags a rerun, which that drain starts in its
	 * finally block.
	 */
	final void drain() {
		boolean canStart = this.running.compareAndSet(false, true);
		if (canStart) {
			this.executor.execute(this.drainer);
		}
		else {
			this.rerunRequested.set(true);
		}
	}
}
