/*
 * Bridges ResultCallback4 onto a Handler's thread while holding the Handler only weakly. onResult
 * and onFailure post tasks that call onSuccess or onError. If the Handler has already been
 * garbage-collected, the outcome is dropped and neither abstract method runs.
 */
package unnamed;

import android.os.Handler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class WeakHandlerCallback implements ResultCallback4 {
    private Reference<Handler> handlerRef;

    public WeakHandlerCallback(Handler handler) {
        this.handlerRef = new WeakReference<>(handler);
    }

    public abstract void onError(Throwable th);

    public abstract void onSuccess(ReceiveOperation apiResult);

    @Override
    public void onResult(ReceiveOperation result) {
        Handler handler = this.handlerRef.get();
        if (handler != null) {
            handler.post(new ResultDispatchTask(this, result));
        }
    }

    @Override
    public final void onFailure(ReceiveOperation result, Throwable e) {
        Handler handler = this.handlerRef.get();
        if (handler != null) {
            handler.post(new ErrorDispatchTask(this, result, e));
        }
    }
}
