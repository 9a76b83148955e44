/*
 * Handles the bind callbacks for the billing service that IabHelper.startSetup requests, and
 * writes the results straight into that helper's package-private fields. Connecting stores the
 * service and reports success to the setup listener. Disconnecting clears the service and the
 * async state.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class BillingServiceConnection implements ServiceConnection {
  final IabHelper iabHelper;
  final OnSetupFinishedListener listener;

  BillingServiceConnection(IabHelper iabHelper, OnSetupFinishedListener listener) {
    this.iabHelper = iabHelper;
    this.listener = listener;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    DebugLog.debug("startSetup. Billing service connected.");

    iabHelper.service = BillingServiceStub.asInterface(service);
    // Set before the listener runs, so the listener may at once call helper operations that check
    // setupDone.
    iabHelper.setupDone = true;

    if (listener != null) {
      listener.onSetupFinished(new IabResult(0, "Setup successful."));
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    DebugLog.debug("Billing service disconnected.");
    iabHelper.service = null;
    iabHelper.setupDone = false;
    iabHelper.purchaseListener = null;
    iabHelper.asyncOperationName = "";
    iabHelper.asyncInProgress = false;
  }
}
