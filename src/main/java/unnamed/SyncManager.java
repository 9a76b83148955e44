/*
 * Process-wide coordinator for fetching remote operations and fanning them out to listeners.
 * Fetches start on a network reconnect, on the sync source's requests through SyncRunnable, or
 * from trySync. startFetch then runs the operation runner, while the fetching flag keeps a single
 * fetch active. Received operations reach subscribers through the OperationBus, and a separate
 * serial executor runs keyed stored tasks one at a time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.WakeLockManager;
import jp.quatenex.line.barato.WakeLockTag;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public class SyncManager {

	private static volatile SyncManager instance;
	private final NetworkListener2 networkListener = new SyncListener(this);
	/**
	 * Run on executor by SyncRequestScheduler when the source asks for a sync.
	 */
	Runnable syncRunnable = new SyncRunnable(this);
	private SyncRequestListener syncCallback = new SyncRequestScheduler(this);
	/**
	 * Batches added by addPending; any batch here makes hasPending true.
	 */
	final ConcurrentLinkedQueue<List> pendingBatches = new ConcurrentLinkedQueue<List>();
	final Executor executor = ThreadPoolManager.newSerialExecutorLegacy();
	private final OperationQueueRunner operationQueueRunner = new OperationQueueRunner(this);
	final OperationBus eventBus = new OperationBus();
	/**
	 * Set while a fetch is active; refetchRequested records start requests made meanwhile.
	 */
	AtomicBoolean fetching = new AtomicBoolean(false);
	AtomicBoolean refetchRequested = new AtomicBoolean(false);
	SyncRequestSource source;
	/** Told of each received operation and of a pass's end; while null, SyncController hears the end. */
	ReceiveListener listener;

	interface ReceiveListener {
		void onEvent(Operation operation);

		void onError(Operation operation, ErrorType type);

		void onComplete();
	}
	private final Executor taskExecutor = ThreadPoolManager.newSerialExecutorLegacy();
	private final Set<TaskKey> queuedTasks = new HashSet<TaskKey>();

	private SyncManager() {
		SyncManager.class.getSimpleName();
		NetworkStateMonitor.getInstance().addListener(this.networkListener);
		// Only an external source gets the scheduler as its listener; otherwise source stays null
		// and SyncRunnable does nothing.
		if (SyncEnvironment.getInstance().useExternalSource) {
			this.source = SyncEnvironment.getInstance().externalSource;
			if (this.source != null) {
				this.source.setListener(this.syncCallback);
			}
		}
	}

	/**
	 * Double-checked locking on the volatile instance creates the singleton once.
	 */
	public static final SyncManager getInstance() {
		if (instance == null) {
			synchronized (SyncManager.class) {
				if (instance == null) {
					instance = new SyncManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Runs a stored task on the task queue, one at a time in the order given; a task whose key is
	 * already queued is dropped. The callback hears the task's result or its failure.
	 */
	public final void enqueue(final TaskKey key, final QueueTask task, final ResultCallback5 callback) {
		synchronized (this.queuedTasks) {
			// Set.add returns false for a key already queued or running, so the task is dropped
			// and its callback never hears of it.
			if (!this.queuedTasks.add(key)) {
				return;
			}
		}
		this.taskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				Throwable error = null;
				try {
					result = task.execute();
				} catch (Throwable e) {
					error = e;
				} finally {
					// The key is released before the callback runs, so the callback may enqueue
					// the same key again.
					synchronized (queuedTasks) {
						queuedTasks.remove(key);
					}
				}
				if (callback != null) {
					if (error == null) {
						callback.onSuccess(result);
					} else {
						callback.onError(error);
					}
				}
			}
		});
	}

	public final void addPending(List events) {
		this.pendingBatches.add(events);
	}

	public final void subscribe(EventListener listener, OperationType... types) {
		OperationBus bus = this.eventBus;
		if (types == null || types.length == 0) {
			throw new IllegalArgumentException("filter is null");
		}

		synchronized (bus.subscribers) {
			// Repeated types are dropped, so one call adds the listener once per type; a second
			// call adds it again.
			List<OperationType> unique = new ArrayList<OperationType>();
			for (OperationType type : types) {
				if (!unique.contains(type)) {
					unique.add(type);
				}
			}

			for (OperationType type : unique) {
				List<EventListener> listeners = bus.subscribers.get(type);
				if (listeners == null) {
					listeners = new ArrayList<EventListener>();
					bus.subscribers.put(type, listeners);
				}
				listeners.add(listener);
			}
		}
	}

	public final void unsubscribe(EventListener listener) {
		OperationBus bus = this.eventBus;
		synchronized (bus.subscribers) {
			List<OperationType> emptyTypes = new ArrayList<OperationType>();
			for (Map.Entry<OperationType, List<EventListener>> entry : bus.subscribers.entrySet()) {
				List<EventListener> listenerList = entry.getValue();
				// Removes one occurrence of the listener from each type's list; types left empty
				// are dropped afterwards, so the dispatcher finds no list for them.
				boolean removed = listenerList.remove(listener);
				if (removed && listenerList.size() == 0) {
					emptyTypes.add(entry.getKey());
				}
			}

			for (OperationType type : emptyTypes) {
				bus.subscribers.remove(type);
			}
		}
	}

	public final void enqueueBatch(List<Operation> events) {
		// An empty list posts nothing, not even an end marker.
		if (events.size() > 0) {
			this.eventBus.postAll(events);
		}
	}

	/**
	 * Returns true when a fetch is already active or pending work starts one, and false only when
	 * idle with nothing pending.
	 */
	public final boolean trySync() {
		boolean started = true;

		if (!this.fetching.get()) {
			if (this.hasPending()) {
				this.startFetch();
			} else {
				started = false;
			}
		}

		return started;
	}

	public final void startFetch() {
		if (this.hasPending()) {
			boolean started = this.fetching.compareAndSet(false, true);
			if (started) {
				// A wake lock with a 15-second timeout keeps the device awake during the fetch.
				WakeLockManager.acquireWithTimeout(WakeLockTag.FETCH_OP, 15000L);
				// With an external source the runner runs on the calling thread; otherwise it goes
				// to the serial executor.
				if (SyncEnvironment.getInstance().useExternalSource) {
					this.operationQueueRunner.run();
				} else {
					this.executor.execute(this.operationQueueRunner);
				}
			} else {
				this.refetchRequested.set(true);
			}
		}
	}

	private final boolean hasPending() {
		return this.operationQueueRunner.currentOperation != null
			|| (this.operationQueueRunner.pendingOperations != null && this.operationQueueRunner.pendingOperations.size() > 0)
			|| this.pendingBatches.size() > 0;
	}

	/** Drops the room's cached entry and its cached membership (a group's name), so the next read loads them again. */
	public final void clearRoom(String mid) {
		ChatCache.getInstance().evict(mid);
		ChatMembershipCache.getInstance().remove(mid);
	}

	/** Drops the room's cached entry and tells the chat screens to read it again. */
	public final void refreshRoom(String mid) {
		clearRoom(mid);
		ChangeNotifier.getInstance().notifyChanged("chat");
	}
}
