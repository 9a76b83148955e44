package unnamed;

import android.os.Handler;

import java.util.Collections;
import java.util.List;

/**
 * An event listener for the given operation types whose events are handed, as one batch each, to
 * onBatch on the handler's thread.
 */
public abstract class HandlerEventListener implements EventListener {
    private final Handler handler;
    private final OperationType[] types;

    protected HandlerEventListener(Handler handler, OperationType... types) {
        this.handler = handler;
        this.types = types;
    }

    public final OperationType[] getTypes() {
        return this.types;
    }

    @Override
    public final void onEvent(int eventCode, Object data) {
        final List operations = data instanceof List ? (List) data : Collections.singletonList(data);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                onBatch(operations);
            }
        });
    }

    public abstract void onBatch(List operations);
}
