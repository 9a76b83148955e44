/*
 * Callback for one operation with two outcomes: a result or an error.
 */
package jp.quatenex.line.barato.service.observer;

public interface SingleResultListener {
   void onSuccess(Object result);

   void onError(Throwable throwable);
}
