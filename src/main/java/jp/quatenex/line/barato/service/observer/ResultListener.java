/*
 * Terminal callbacks for a keyed transfer; ListenerRegistry delivers at most one per registration.
 */
package jp.quatenex.line.barato.service.observer;

public interface ResultListener {
   void onSucceeded(Object key, Object data);

   void onCanceled(Object key);

   void onFailed(Object key, Throwable throwable);
}
