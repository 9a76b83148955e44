/*
 * Callback that receives a single URL string once one is available.
 */
package jp.quatenex.line.barato.obs.net;

public abstract interface UrlCallback {
  public abstract void onUrl(String url);
}
