/*
 * Moves ResultListener calls from any thread onto a Handler's thread. Only the first terminal call
 * counts. It records the outcome as state 1 (success), 2 (canceled) or 3 (failed), along with its
 * data. On the handler's own looper it calls the matching deliver method at once; otherwise it
 * posts this object, and run() replays the recorded outcome there. When the weakly held handler
 * has been collected, the outcome is recorded but never delivered.
 */
package jp.quatenex.line.barato.service.observer;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ThreadedResultCallback implements Runnable, ResultListener {
   /**
    * Holds the default main-looper Handler strongly so its weak reference stays valid. It stays
    * null when the caller supplies a handler, which is then reachable only weakly.
    */
   private Handler handler;
   private Reference handlerRef;
   private boolean finished;
   private int state;
   private Object result;
   private Object extra;
   private Throwable error;


   public ThreadedResultCallback(Handler handler) {
      if(handler == null) {
         this.handler = new Handler(Looper.getMainLooper());
         this.handlerRef = new WeakReference(this.handler);
      } else {
         this.handlerRef = new WeakReference(handler);
      }

   }

   protected final Handler getHandler() {
      return (Handler)this.handlerRef.get();
   }

   @Override
   public final void onSucceeded(Object key, Object data) {
      if(!this.finished) {
         this.finished = true;
         this.state = 1;
         // The key goes into result and the data into extra so run() can pass both on.
         this.result = key;
         this.extra = data;
         Handler handler = this.getHandler();
         if(handler != null) {
            if(handler.getLooper() == Looper.myLooper()) {
               this.deliverSuccess(key, data);
            } else {
               handler.post(this);
            }
         }
      }

   }

   @Override
   public final void onCanceled(Object key) {
      if(!this.finished) {
         this.finished = true;
         this.state = 2;
         this.result = key;
         Handler handler = this.getHandler();
         if(handler != null) {
            if(handler.getLooper() == Looper.myLooper()) {
               this.deliverCanceled();
            } else {
               handler.post(this);
            }
         }
      }

   }

   @Override
   public final void onFailed(Object key, Throwable throwable) {
      if(!this.finished) {
         this.finished = true;
         this.state = 3;
         this.result = key;
         this.error = throwable;
         Handler handler = this.getHandler();
         if(handler != null) {
            if(handler.getLooper() == Looper.myLooper()) {
               this.deliverFailed(throwable);
            } else {
               handler.post(this);
            }
         }
      }

   }

   @Override
   public void run() {
      if(this.finished) {
         switch(this.state) {
         case 1:
            this.deliverSuccess(this.result, this.extra);
            break;
         case 2:
            this.deliverCanceled();
            break;
         case 3:
            this.deliverFailed(this.error);
         }
      }

   }

   protected abstract void deliverSuccess(Object key, Object data);

   protected abstract void deliverCanceled();

   protected abstract void deliverFailed(Throwable throwable);
}
