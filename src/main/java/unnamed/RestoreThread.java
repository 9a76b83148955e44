/*
 * Background thread that reads owned purchases through GoogleBilling.getPurchases and sends their
 * confirmations again. Each selected purchase is stored at step 3 and posted through postPurchase,
 * so confirmation and later consumption follow the normal path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

final class RestoreThread extends Thread{

	/**
	 * SetupListener sets this to restore only consumable purchases. PurchaseListener leaves it
	 * false and sets productFilter instead.
	 */
	public boolean restoreAll = false;
	public String productFilter = "";

	final GoogleBilling owner;
	
	RestoreThread(GoogleBilling sender) {
		owner = sender;
	}

	@Override
	public final void run() {
		DebugLog.log("RestoreThread start");

		PurchasesResult result = owner.getPurchases();

		if ((result != null) && (result.isSuccess())) {
			ArrayList localArrayList = (ArrayList) result.getPurchaseList();

			if ((localArrayList == null) || (localArrayList.size() == 0)) {
				DebugLog.log("restoreConsumableItem list 0");
				return;
			}

			Iterator localIterator = localArrayList.iterator();
			while (localIterator.hasNext()) {
				Purchase purchase = (Purchase) localIterator.next();
				DeveloperPayload payload = PayloadHelper.separatePayload(purchase.getDeveloperPayload());

				DebugLog.log(payload.toString());

				// Skips payloads with iabVersion 2, non-consumables when restoreAll is set, and,
				// when productFilter is non-empty, every other product.
				if ((payload.iabVersion.equals("2")) || ((restoreAll) && (!payload.consumable)) || ((!StringUtils.isEmpty(productFilter)) && (!productFilter.equals(purchase.getProductId())))) {
					continue;
				}
				DebugLog.log("restoreConsumableItem " + purchase.getProductId());

				ConfirmInfoGoogleV3 confirmInfo = new ConfirmInfoGoogleV3(payload.confirmUrl, payload.nhnOrderId, payload.userId, purchase.getSignedData(), purchase.getSignature(), StoreType.GOOGLE, "3", purchase.getProductId(), purchase.getToken(), payload.consumable);
				owner.insertOrUpdate(new PurchaseEntry(confirmInfo, 3, System.currentTimeMillis()));
				owner.postPurchase(confirmInfo);
			}
		} else {
			DebugLog.log("restoreConsumableItem result fail");
		}
	}
}
