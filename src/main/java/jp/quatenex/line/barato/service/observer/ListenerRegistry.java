/*
 * Keeps a list of ResultListeners per key and turns each notification for a key into an
 * EventDispatcher queued on a shared executor. Every map access is synchronized on the registry,
 * while the dispatch itself happens outside the lock. A key is registered by addListener, and
 * progress notifications leave it registered. A success, cancel or failure removes its list, so a
 * key gets at most one terminal event per registration, and later notifications for that key find
 * nothing.
 */
package jp.quatenex.line.barato.service.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class ListenerRegistry {
   private Map listenersByKey;
   private Executor executor;


   public ListenerRegistry() {
      this((byte)0);
   }

   private ListenerRegistry(byte b) {
      this.listenersByKey = new HashMap();
      ExecutorType type = ExecutorType.BASEACTIVITY;
      this.executor = ThreadPoolManager.getSharedExecutorLegacy();
   }

   public final boolean addListener(Object key, ResultListener listener) {
      boolean result = false;
      synchronized(this) {
         List listeners = (List)this.listenersByKey.get(key);
         // Only the first call for a key creates its list and returns true. A null listener still
         // registers the key, with an empty list.
         if(listeners == null) {
            listeners = new ArrayList();
            this.listenersByKey.put(key, listeners);
            result = true;
         }

         if(listener != null) {
            listeners.add(listener);
         }

         return result;
      }
   }

   /**
    * Adds only to an existing registration; returns false and stores nothing when the key has no
    * list.
    */
   public final boolean appendListener(Object key, ResultListener listener) {
      synchronized(this) {
         boolean result = false;
         List list = (List)this.listenersByKey.get(key);
         if(list != null) {
            list.add(listener);
            result = true;
         }

         return result;
      }
   }

   public final void notifyProgress(Object key, long current, long total) {
      List list;
      synchronized(this) {
         list = (List)this.listenersByKey.get(key);
         if(list != null) {
            // Copied under the lock so the executor iterates a snapshot while addListener or
            // appendListener may change the original.
            list = new ArrayList(list);
         }
      }
      if(list != null && list.size() > 0) {
         boolean hasProgressListener = false;
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            ResultListener listener = (ResultListener)iterator.next();
            if(listener instanceof ProgressListener) {
               hasProgressListener = true;
               break;
            }
         }

         // No task is queued when no listener can take progress.
         if(hasProgressListener) {
            this.executor.execute(EventDispatcher.createProgress(list, key, current, total));
         }
      }

   }

   public final void notifySuccess(Object key, Object data) {
      // Removing the list ends the registration before dispatch, so the removed list can go to the
      // dispatcher without a copy.
      List list = this.removeListeners(key);
      if(list != null && list.size() > 0) {
         this.executor.execute(EventDispatcher.createSuccess(list, key, data));
      }

   }

   public final void notifyCanceled(Object key) {
      List list = this.removeListeners(key);
      if(list != null && list.size() > 0) {
         this.executor.execute(EventDispatcher.createCanceled(list, key));
      }

   }

   public final void notifyFailed(Object key, Throwable throwable) {
      List list = this.removeListeners(key);
      if(list != null && list.size() > 0) {
         this.executor.execute(EventDispatcher.createFailed(list, key, throwable));
      }

   }

   private List removeListeners(Object key) {
      synchronized(this) {
         return (List)this.listenersByKey.remove(key);
      }
   }
}
