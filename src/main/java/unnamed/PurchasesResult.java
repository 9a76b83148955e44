/*
 * Result of an inventory query: a response code plus the purchases found, where only code 0 counts
 * as success.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurchasesResult {

	private ArrayList purchases;
	private int responseCode;

	public PurchasesResult() {

		// The list starts empty, so failure results from getPurchases still hold a non-null empty
		// list.
		purchases = new ArrayList();
	}

	/**
	 * Returns the internal list itself; RestoreThread casts it to ArrayList.
	 */
	public final List getPurchaseList() {
		return purchases;
	}

	public final void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public final void addPurchase(Purchase purchase) {
		purchases.add(purchase);
	}

	public final int getResponseCode() {
		return responseCode;
	}

	public final boolean isSuccess() {
		return responseCode == 0;
	}

	/**
	 * Writes the response code, then each purchase on its own line separated by CRLF.
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		String newLine;
		builder.append("GetPurchaseResult ");
		newLine = "\r\n";

		builder.append("responseCode ").append(responseCode);

		for (Iterator getPurchaseIterator = purchases.iterator(); getPurchaseIterator.hasNext(); ) {
			Purchase purchase = (Purchase) getPurchaseIterator.next();
			builder.append(newLine);
			builder.append(purchase.toString());
		}

		return builder.toString();
	}
}
