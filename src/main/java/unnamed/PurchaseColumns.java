/*
 * Column names of google_purchase, used as the projection when PurchaseDbHelper reads every row.
 */
package unnamed;

import android.provider.BaseColumns;

final class PurchaseColumns implements BaseColumns
{
	public static final String[] COLUMNS = { "order_id", "product_id", "user_id", "confirm_url", "signed_data", "signature", "token", "iab_version", "consumable", "purchase_step", "purchase_time" };
}
