/*
 * Lists PaymentInfo entries in item_itemlist rows. Each row shows the formatted balance as its
 * title, a real-cost line built from the formatted price, and a button labelled with priceText.
 * Rows are recycled through ItemViewHolder, and each button tap is routed back to the ListView as
 * an item click by ItemButtonClickListener.
 */
package jp.quatenex.line.barato.activity.coin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.PaymentInfo;

public final class ItemListAdapter extends ArrayAdapter<PaymentInfo> {
    private final int layoutRes;
    private final LayoutInflater inflater;
    private final Context context;

    public ItemListAdapter(final Context context) {
        super(context, R.layout.item_itemlist);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.layoutRes = R.layout.item_itemlist;
    }

    @Override
    public final View getView(final int position, View itemView, final ViewGroup parent) {
        final PaymentInfo item = getItem(position);
        ItemViewHolder holder;
        if (itemView == null) {
            // Inflated without a parent, so the root's XML layout params are not applied and the
            // ListView supplies its own.
            itemView = this.inflater.inflate(this.layoutRes, null);
            holder = new ItemViewHolder();
            holder.titleView = (TextView) itemView.findViewById(R.id.title);
            holder.detailView = (TextView) itemView.findViewById(R.id.detail);
            holder.actionButton = (Button) itemView.findViewById(R.id.action);
            itemView.setTag(holder);
        }
        else {
            holder = (ItemViewHolder) itemView.getTag();
        }
        holder.titleView.setText((CharSequence) item.formatBalance());
        // A negative price means no real cost is shown; the detail is set to empty rather than
        // left with a recycled row's text.
        if (item.price < 0) {
            holder.detailView.setText((CharSequence)"");
        }
        else {
            holder.detailView
                    .setText((CharSequence) this.context.getString(R.string.stickershop_detail_realcost, new Object[] { item
                            .formatPrice() }));
        }
        holder.actionButton.setText((CharSequence) item.priceText);
        // A new listener is set on every bind because a recycled row now sits at a different
        // position; it replaces the previous one.
        holder.actionButton.setOnClickListener(new ItemButtonClickListener(this, parent, position));
        return itemView;
    }
}
