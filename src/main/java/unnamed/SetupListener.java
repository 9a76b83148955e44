/*
 * Listener passed by GoogleBilling.initialize. After successful setup, if in-app billing is
 * supported and BillingConfig.restoreEnabled is true, it starts a RestoreThread with restoreAll
 * set.
 */
package unnamed;

final class SetupListener implements OnSetupFinishedListener {

	final GoogleBilling owner;

	SetupListener(GoogleBilling owner) {
		this.owner = owner;
	}

	@Override
	public final void onSetupFinished(IabResult result) {
		if ((result.isSuccess()) && (owner.isBillingSupported() == 0) && (BillingConfig.restoreEnabled)) {
			DebugLog localDebugUtil = GoogleBilling.LOG;
			DebugLog.log("onIabSetupFinished restore start");
			RestoreThread restoreThread = new RestoreThread(owner);
			restoreThread.restoreAll = true;
			restoreThread.start();
		}
	}
}
