/*
 * Logs the setup result from IabHelper and passes it on to the listener given to setupIab, if that
 * listener is not null.
 */
package unnamed;

final class SetupCallbackWrapper implements OnSetupFinishedListener {
	final GoogleBilling owner;
	OnSetupFinishedListener callback;

	public SetupCallbackWrapper(GoogleBilling owner, OnSetupFinishedListener callback) {
		this.owner = owner;
		this.callback = null;
		this.callback = callback;
	}

	@Override
	public final void onSetupFinished(IabResult result) {
		DebugLog localDebugUtil = GoogleBilling.LOG;
		DebugLog.log("setupIab3 result " + result);
		
		if(callback != null) {
			callback.onSetupFinished(result);
		}		
	}
}
