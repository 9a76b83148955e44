package unnamed;

import android.os.Handler;

/**
 * Moves onEvent calls onto the given Handler's thread, where subclasses receive them in
 * onOperation.
 */
public abstract class HandlerDispatcher implements EventListener {
    private final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }

    public abstract void onOperation(MessageItem op);

    @Override
    public final void onEvent(MessageItem op) {
        this.handler.post(new OperationDispatchTask(this, op));
    }
}
