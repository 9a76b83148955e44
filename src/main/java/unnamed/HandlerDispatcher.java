/*
 * Moves EventListener events onto a Handler's thread: onEvent posts an OperationDispatchTask,
 * which later calls onOperation there with the same operation.
 */
package unnamed;

import android.os.Handler;

public abstract class HandlerDispatcher implements EventListener {
    private final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }

    public abstract void onOperation(Operation op);

    @Override
    public final void onEvent(Operation op) {
        this.handler.post(new OperationDispatchTask(this, op));
    }
}
