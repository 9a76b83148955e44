/*
 * Caches the product, amount and date text views of one purchase row. They are found once when
 * PurchaseHistoryAdapter inflates the row and are reused via the view tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class PurchaseHistoryViewHolder {
    final PurchaseHistoryAdapter adapter;
    TextView productText, dateText, amountsText;

    public PurchaseHistoryViewHolder(PurchaseHistoryAdapter parent, View view) {
        adapter = parent;
        productText = (TextView) view.findViewById(ViewIds.purchase_product_text);
        amountsText = (TextView) view.findViewById(ViewIds.purchase_amounts_text);
        dateText = (TextView) view.findViewById(ViewIds.purchase_product_date_text);
    }
}
