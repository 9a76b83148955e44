/*
 * Lists credit purchases from a List of CoinHistoryItem passed to setItems, which also notifies
 * the list to redraw. Each row shows a fixed product label, the credit amount followed by a unit
 * word chosen for that amount, and the formatted payment date. Rows are reused through a
 * PurchaseHistoryViewHolder kept in the view tag. Before setItems, or after a null list, the count
 * is 0.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.CoinHistoryItem;

public final class PurchaseHistoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List items;

    public PurchaseHistoryAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final Object getItem(int position) {
        return getPurchaseItem(position);
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Casts without a check, so every element of items must be a CoinHistoryItem.
     */
    private CoinHistoryItem getPurchaseItem(int position) {
        return (CoinHistoryItem) items.get(position);
    }

    /**
     * Ids are simply positions.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PurchaseHistoryViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.settings_purchase_history_list_item, parent, false);
            holder = new PurchaseHistoryViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PurchaseHistoryViewHolder) convertView.getTag();
        }
        CoinHistoryItem purchase = getPurchaseItem(position);
        holder.productText.setText(context.getString(StringResourceIds.call_purchase_history_call_credit));
        // The same coin value fills the %s and selects the plural form from QuantityStrings, so
        // amounts of 1 and 5 can get different unit words after the number.
        holder.amountsText.setText(String.format("%s %s", purchase.coin, QuantityStrings.getQuantityString(PluralsResources.call_settings_display_currency_credit_plural, purchase.coin)));
        holder.dateText.setText(DateFormatter.formatDateString(purchase.payDate));
        return convertView;
    }
}
