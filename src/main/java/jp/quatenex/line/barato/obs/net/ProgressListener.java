/*
 * Receives the bytes transferred so far and the expected total during a copy.
 */
package jp.quatenex.line.barato.obs.net;

public abstract interface ProgressListener {
  public abstract void onProgress(long transferred, long total);
}
