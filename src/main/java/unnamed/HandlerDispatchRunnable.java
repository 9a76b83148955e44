/*
 * Carries one batch to the dispatcher's onBatch when the Handler runs it on its thread.
 */
package unnamed;

import java.util.List;

final class HandlerDispatchRunnable implements Runnable {

	final HandlerEventDispatcher dispatcher;
	private final List<Operation> batch;

	HandlerDispatchRunnable(HandlerEventDispatcher dispatcher, List<Operation> batch) {
		this.dispatcher = dispatcher;
		this.batch = batch;
	}

	@Override
	public final void run() {
		this.dispatcher.onBatch(this.batch);
	}
}
