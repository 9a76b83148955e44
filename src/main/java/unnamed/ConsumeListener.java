/*
 * Callback for the asynchronous consume started by GoogleBilling.confirmPurchase. When the consume
 * succeeds, or fails with response 8, the stored purchase row for the order is deleted. Any other
 * failure leaves the step-4 row in place, so startBilling can retry the consume later.
 */
package unnamed;

final class ConsumeListener implements OnConsumeFinishedListener {

	final GoogleBilling owner;
	ConfirmInfoGoogleV3 purchase;

	public ConsumeListener(GoogleBilling owner, ConfirmInfoGoogleV3 purchase) {
		this.owner = owner;
		this.purchase = purchase;
	}

	@Override
	public final void onConsumeFinished(ConsumeParams consumeParams, IabResult iabResult) {
		DebugLog localDebugUtil = GoogleBilling.LOG;
		DebugLog.log("onConsumeFinished " + consumeParams.sku + " result:" + iabResult);

		if (iabResult.isSuccess()) {
			localDebugUtil = GoogleBilling.LOG;
			DebugLog.log("delete purchase log");
			owner.deleteByOrderId(purchase.nhnOrderId);
		} else if (iabResult.getResponseCode() == 8) {
			localDebugUtil = GoogleBilling.LOG;
			DebugLog.log("BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED. delete purchase log");
			
			owner.deleteByOrderId(purchase.nhnOrderId);
		}
	}
}
