/*
 * Moves a SingleResultListener outcome onto a Handler's thread the same way ThreadedResultCallback
 * does, with a boolean in place of the state number. The first of onSuccess or onError wins, and
 * later calls are ignored. Delivery is direct on the handler's own looper and posted otherwise.
 */
package jp.quatenex.line.barato.service.observer;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ThreadedSingleCallback implements Runnable, SingleResultListener {
   private final Reference handlerRef;
   /**
    * Strong reference kept only for the default main-looper handler, so its weak reference is not
    * cleared early.
    */
   private Handler handler;
   private boolean finished;
   private boolean succeeded;
   private Object result;
   private Throwable error;


   public ThreadedSingleCallback(Handler handler) {
      if(handler == null) {
         this.handler = new Handler(Looper.getMainLooper());
         this.handlerRef = new WeakReference(this.handler);
      } else {
         this.handlerRef = new WeakReference(handler);
      }

   }

   @Override
   public final void onSuccess(Object result) {
      if(!this.finished) {
         this.finished = true;
         this.succeeded = true;
         this.result = result;
         Handler handler = (Handler)this.handlerRef.get();
         // A collected handler means the outcome is stored but never delivered.
         if(handler != null) {
            if(handler.getLooper() == Looper.myLooper()) {
               this.deliverSuccess(result);
            } else {
               handler.post(this);
            }
         }
      }

   }

   @Override
   public final void onError(Throwable throwable) {
      if(!this.finished) {
         this.finished = true;
         this.succeeded = false;
         this.error = throwable;
         Handler handler = (Handler)this.handlerRef.get();
         if(handler != null) {
            if(handler.getLooper() == Looper.myLooper()) {
               this.deliverError(throwable);
            } else {
               handler.post(this);
            }
         }
      }

   }

   @Override
   public final void run() {
      // Replays the outcome recorded by onSuccess or onError on the handler's thread.
      if(this.succeeded) {
         this.deliverSuccess(this.result);
      } else {
         this.deliverError(this.error);
      }

   }

   protected abstract void deliverSuccess(Object result);

   protected abstract void deliverError(Throwable throwable);
}
