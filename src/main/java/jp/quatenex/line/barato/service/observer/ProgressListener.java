/*
 * Optional progress callback; EventDispatcher checks for it with instanceof on ResultListener
 * entries.
 */
package jp.quatenex.line.barato.service.observer;

public interface ProgressListener {
   void onProgress(long current, long total);
}
