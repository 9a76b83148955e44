/*
 * Carries one listener notification for a key and delivers it when ListenerRegistry's executor
 * runs it. Each event kind has a factory method, which fills only the fields that kind uses:
 * progress counts, a result or an error. run() walks the given list and calls the matching
 * callback on each entry. It catches every Throwable so one failing listener does not stop the
 * rest. Progress goes only to entries that also implement ProgressListener.
 */
package jp.quatenex.line.barato.service.observer;

import java.util.Iterator;
import java.util.List;

final class EventDispatcher implements Runnable {
   private final EventType type;
   private final List listeners;
   private final Object key;
   /**
    * Set only by createSuccess and stays null for the other kinds.
    */
   private Object result;
   /**
    * Set only by createFailed.
    */
   private Throwable error;
   /**
    * current and total are set only by createProgress and passed through unchanged, for example
    * 512 of 2048.
    */
   private long current;
   private long total;


   private EventDispatcher(EventType type, List listeners, Object key) {
      this.listeners = listeners;
      this.type = type;
      this.key = key;
   }

   public static EventDispatcher createProgress(List listeners, Object key, long current, long total) {
      EventDispatcher dispatcher = new EventDispatcher(EventType.UPDATE_PROGRESS, listeners, key);
      dispatcher.current = current;
      dispatcher.total = total;
      return dispatcher;
   }

   public static EventDispatcher createSuccess(List listeners, Object transferId, Object result) {
      EventDispatcher dispatcher = new EventDispatcher(EventType.SUCCESS, listeners, transferId);
      dispatcher.result = result;
      return dispatcher;
   }

   public static EventDispatcher createCanceled(List listeners, Object transferId) {
      return new EventDispatcher(EventType.CANCELED, listeners, transferId);
   }

   public static EventDispatcher createFailed(List listeners, Object transferId, Throwable throwable) {
      EventDispatcher dispatcher = new EventDispatcher(EventType.FAILED, listeners, transferId);
      dispatcher.error = throwable;
      return dispatcher;
   }

   @Override
   public final void run() {
      Iterator iter;
      // Exactly one case runs and each returns after its loop, so a dispatcher delivers one kind
      // of callback to each listener and never changes the list.
      switch(this.type) {
      case SUCCESS:
         iter = this.listeners.iterator();

         while(iter.hasNext()) {
            ResultListener listener = (ResultListener)iter.next();

            try {
               listener.onSucceeded(this.key, this.result);
            } catch (Throwable ignored) {
               ;
            }
         }

         return;
      case CANCELED:
         iter = this.listeners.iterator();

         while(iter.hasNext()) {
            ResultListener listener = (ResultListener)iter.next();

            try {
               listener.onCanceled(this.key);
            } catch (Throwable ignored) {
               ;
            }
         }

         return;
      case FAILED:
         for(Iterator i = this.listeners.iterator(); i.hasNext(); ) {
            ResultListener listener = (ResultListener)i.next();

            try {
               listener.onFailed(this.key, this.error);
            } catch (Throwable ignored) {
               ;
            }
         }

         return;
      case UPDATE_PROGRESS:
         iter = this.listeners.iterator();

         while(iter.hasNext()) {
            ResultListener listener = (ResultListener)iter.next();
            // ResultListener does not extend ProgressListener, so entries that implement only
            // ResultListener are skipped here without notice.
            if(listener instanceof ProgressListener) {
               try {
                  ((ProgressListener)listener).onProgress(this.current, this.total);
               } catch (Throwable ignored) {
                  ;
               }
            }
         }
      }

   }
}
