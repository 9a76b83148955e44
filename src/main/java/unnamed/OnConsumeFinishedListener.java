/*
 * Callback that receives the outcome of one consumeAsync on the Handler thread it captured.
 */
package unnamed;

public interface OnConsumeFinishedListener {

  void onConsumeFinished(ConsumeParams purchase, IabResult result);
}
