package jp.quatenex.line.barato.activity.coin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import jp.quatenex.line.barato.model.PaymentInfo;

/**
 * The coin products on sale: each row shows the coins it gives and its price. Every product row
 * has the same id, which the list's click handler checks.
 */
final class PurchaseAdapter extends ArrayAdapter<PaymentInfo> {
    static final long PRODUCT_ROW_ID = 2131625015L;

    PurchaseAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    @Override
    public final long getItemId(int position) {
        return PRODUCT_ROW_ID;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        PaymentInfo item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getDisplayText());
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.formatPrice());
        return row;
    }
}
