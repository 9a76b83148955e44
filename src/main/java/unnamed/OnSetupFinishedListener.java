/*
 * Callback that receives the setup outcome from IabHelper.startSetup or its service connection.
 */
package unnamed;

public interface OnSetupFinishedListener {

  void onSetupFinished(IabResult result);
}
