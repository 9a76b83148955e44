/*
 * Polled during a transfer; once it reports true, its reason text becomes the CancelledException
 * message.
 */
package jp.quatenex.line.barato.obs.net;

public abstract interface CancelCheck {
  public abstract boolean isCancelled();

  public abstract String getCancelReason();
}
