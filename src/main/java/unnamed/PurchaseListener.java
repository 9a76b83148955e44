/*
 * Receives the result of the purchase flow started by GoogleBilling.requestPurchase. On success it
 * stores the purchase at step 3 and starts a SendPurchaseTask to confirm it. On failure it logs an
 * event against the payload's order, and for response 7 on a consumable payload it starts a
 * restore of this product.
 */
package unnamed;

final class PurchaseListener implements OnPurchaseFinishedListener {

	String developerPayload;
	String productId;
	final GoogleBilling owner;

	public PurchaseListener(GoogleBilling googleBilling, String developerPayload, String productId) {
		this.owner = googleBilling;
		this.developerPayload = "";
		this.developerPayload = developerPayload;
		this.productId = productId;
	}

	private void handleFailedResponse(IabResult result, DeveloperPayload payload) {
		int response = result.getResponseCode();
		String message = result.getMessage();
		int type;

		// Response 1 is logged with type 2, and every other failure with type 1.
		if (response == 1) {
			type = 2;
		} else {
			type = 1;
		}

		owner.eventLogger.send(payload.nhnOrderId, new LogEvent2(3, type, message));
		if ((response == 7) && (payload.consumable)) {

			RestoreThread localRestoreThread = new RestoreThread(owner);
			// productFilter limits the restore to the product just requested.
			localRestoreThread.productFilter = this.productId;
			localRestoreThread.start();
		}
	}

	@Override
	public final void onPurchaseFinished(IabResult result, Purchase purchase) {
		DeveloperPayload payload = PayloadHelper.separatePayload(developerPayload);
		DebugLog.log("onIabPurchaseFinished result:" + result + " Purchase:" + purchase);

		if (result.isFailure()) {
			handleFailedResponse(result, payload);
			return;
		}

		if (purchase == null) {
			owner.eventLogger.send(payload.nhnOrderId, new LogEvent2(3, 1, "purchase info null"));
			return;
		}

		ConfirmInfoGoogleV3 confirmInfo = new ConfirmInfoGoogleV3(payload.confirmUrl, payload.nhnOrderId, payload.userId, purchase.getSignedData(), purchase.getSignature(), StoreType.GOOGLE, "3", purchase.getProductId(), purchase.getToken(), payload.consumable);
		// The row is stored before sending, so startBilling can resend the purchase if
		// confirmation never completes.
		owner.insertOrUpdate(new PurchaseEntry(confirmInfo, 3, System.currentTimeMillis()));
		new SendPurchaseTask(confirmInfo).execute(new Void[0]);
	}
}
