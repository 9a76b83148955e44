/*
 * Posted by GoogleBilling.postPurchase; it starts a SendPurchaseTask for the confirmation on the
 * main thread.
 */
package unnamed;

final class PurchaseSendRunnable implements Runnable{

	final BaseConfirmInfo purchase;
	final GoogleBilling owner;

	PurchaseSendRunnable(GoogleBilling owner, BaseConfirmInfo info) {
		this.owner = owner;
		this.purchase = info;
	}

	@Override
	public final void run() {
		new SendPurchaseTask(purchase).execute(new Void[0]);
	}
}
