/*
 * Base for callbacks that deliver a result on the handler of an activity's content view;
 * subclasses implement onResult, and producers call dispatchResult once.
 */
package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class HandlerCallback
{
    private Reference handlerRef;

    public HandlerCallback(Activity activity)
    {
        // Content must already be set: with no child the next line throws, and an unattached view
        // has no handler, so dispatchResult then posts nothing.
        ViewGroup activeViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);

        View rootView = activeViewGroup.getChildAt(0);

        this.handlerRef = new WeakReference(rootView.getHandler());
    }

    public abstract void onResult(boolean success, Object result, Throwable error);

    public final void dispatchResult(boolean success, Object obj, Throwable throwable)
    {
        Handler handler = (Handler) this.handlerRef.get();
        if (handler != null) {
            handler.post(new DispatchResultRunnable(this, success, obj, throwable));
        }
        // Cleared after the first dispatch, so later calls deliver nothing.
        this.handlerRef.clear();
    }
}
