/*
 * Tracks one transfer flow: an optional pay type and flow key that can be saved to and restored
 * from a Bundle, plus a cancel flag and two one-shot phases, load and finish. Each phase is
 * started once, can be waited on for at most 20000 ms, and is released by its finish method. When
 * both finishLoad and finishAll have run, in either order, the session removes its id from
 * TransferRegistry.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TransferSession {
	private final int id;
	private final long timestamp;
	private boolean cancelled;
	private boolean loadStarted;
	/**
	 * Each latch is created only when its phase starts, so waiting before that returns at once.
	 */
	private CountDownLatch loadLatch;
	private boolean loadDone;
	private boolean finishStarted;
	private CountDownLatch finishLatch;
	private boolean finishDone;

	/**
	 * The id is the key this session removes from TransferRegistry when it completes.
	 */
	TransferSession(int id, long timestamp) {
		this.id = id;
		this.timestamp = timestamp;
	}

	/** A pay flow's session: what it moves money for, and the flow's key on the server. */
	private TransferType transferType;
	private String flowKey;

	public TransferSession(TransferType transferType, String flowKey) {
		// Pay flow sessions always use id 0 and the current time.
		this(0, System.currentTimeMillis());
		this.transferType = transferType;
		this.flowKey = flowKey;
	}

	public final TransferType getTransferType() {
		return transferType;
	}

	public final String getKey() {
		return flowKey;
	}

	public final Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("transferType", transferType != null ? transferType.name() : null);
		bundle.putString("flowKey", flowKey);
		bundle.putLong("timestamp", timestamp);
		return bundle;
	}

	/** Null for a null bundle. */
	public static TransferSession fromBundle(Bundle bundle) {
		if (bundle == null) {
			return null;
		}
		String type = bundle.getString("transferType");
		// The id is not saved, so a restored session always has id 0; a type name with no matching
		// constant makes valueOf throw.
		TransferSession session = new TransferSession(0, bundle.getLong("timestamp"));
		session.transferType = type != null ? TransferType.valueOf(type) : null;
		session.flowKey = bundle.getString("flowKey");
		return session;
	}

	public final long getTimestamp() {
		return this.timestamp;
	}

	/**
	 * Returns true only for the call that first sets the flag; later calls return false.
	 */
	public final boolean cancel() {
		boolean changed = false;
		if (!this.cancelled) {

			synchronized (this) {
				if (!this.cancelled) {
					this.cancelled = true;
					changed = true;
				}

			}

		}

		return changed;
	}

	/**
	 * Returns true only for the first call; after startFinish it returns false and no load latch
	 * is made.
	 */
	public final boolean startLoad() {
		boolean started = false;
		if (!this.loadStarted) {
			synchronized (this) {
				if (!this.loadStarted) {
					this.loadStarted = true;
					this.loadLatch = new CountDownLatch(1);
					started = true;
				}
			}
		}

		return started;
	}

	/**
	 * Waits up to 20000 ms and returns quietly on timeout or interrupt; with no latch it returns
	 * at once.
	 */
	public final void awaitLoad() {
		CountDownLatch latch = this.getLoadLatch();

		if (latch != null) {
			try {
				latch.await(20000L,
						TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Releases the load waiters, then removes the session from the registry if finishAll has
	 * already run.
	 */
	public final void finishLoad() {
		CountDownLatch latch = this.getLoadLatch();

		if (latch != null) {
			latch.countDown();
		}

		boolean finished;
		synchronized (this) {
			this.loadDone = true;

			finished = this.finishDone;

		}

		if (finished) {
			TransferRegistry.getInstance().removeSession(this.id);
		}

	}

	public final boolean startFinish() {
		boolean started = false;
		if (!this.finishStarted) {
			synchronized (this) {
				if (!this.finishStarted) {
					this.finishStarted = true;
					this.finishLatch = new CountDownLatch(1);
					// Starting the finish also marks load as started, so startLoad cannot open a
					// load phase afterwards.
					this.loadStarted = true;
					started = true;
				}
			}
		}

		return started;
	}

	public final void awaitFinish() {
		CountDownLatch latch = this.getFinishLatch();

		if (latch != null) {
			try {
				latch.await(20000L,
						TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Mirror of finishLoad: releases finish waiters and removes the session if its load is already
	 * done.
	 */
	public final void finishAll() {
		CountDownLatch latch = getFinishLatch();

		if (latch != null) {
			latch.countDown();
		}

		boolean loaded;
		synchronized (this) {
			this.finishDone = true;

			loaded = this.loadDone;

		}

		if (loaded) {
			TransferRegistry.getInstance().removeSession(this.id);
		}

	}

	/**
	 * Reads without the lock when a latch is already visible, and under the lock otherwise to see
	 * one set by another thread.
	 */
	private final CountDownLatch getLoadLatch() {
		CountDownLatch latch;
		if (loadLatch != null) {
			latch = loadLatch;
		} else {
			synchronized (this) {
				latch = loadLatch;
			}
		}

		return latch;
	}

	private final CountDownLatch getFinishLatch() {
		CountDownLatch latch;
		if (finishLatch != null) {
			latch = finishLatch;
		} else {
			synchronized (this) {
				latch = finishLatch;
			}
		}

		return latch;
	}
}
