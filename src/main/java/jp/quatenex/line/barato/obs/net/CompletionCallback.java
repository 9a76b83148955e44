/*
 * Single no-argument callback run when an operation has finished.
 */
package jp.quatenex.line.barato.obs.net;

public abstract interface CompletionCallback {
  public abstract void onComplete();
}
