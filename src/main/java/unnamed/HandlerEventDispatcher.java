/*
 * Buffering dispatcher that posts each batch to an Android Handler, so onBatch runs on that
 * Handler's thread rather than the bus thread.
 */
package unnamed;

import android.os.Handler;

import java.util.List;

public abstract class HandlerEventDispatcher extends BufferedEventDispatcher {

	private final Handler handler;

	public HandlerEventDispatcher(Handler handler, OperationType... types) {
		super(types);
		this.handler = handler;
	}

	@Override
	public final void dispatch(List<Operation> batch) {
		this.handler.post(new HandlerDispatchRunnable(this, batch));
	}

	public abstract void onBatch(List<Operation> event);
}
