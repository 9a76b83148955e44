/*
 * Callback that receives a purchase outcome; the Purchase is null unless the purchase succeeded.
 */
package unnamed;

public interface OnPurchaseFinishedListener {

  void onPurchaseFinished(IabResult result, Purchase info);
}
