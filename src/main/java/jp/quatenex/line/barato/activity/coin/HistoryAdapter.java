/*
 * Binds TransactionRecord rows into item_history views for the coin history list, caching child
 * views in a HistoryViewHolder. A single state field decides how every row is drawn. In
 * HISTORY_OF_CHARGE the title comes from the record's category, and in HISTORY_OF_USAGE it comes
 * from the record's own title, with cancellations marked. The price colour and the plus or minus
 * icon follow the record's PaymentInfo balance or its category. setState does not notify
 * observers, so a new mode shows only from the next getView, and addItems appends without clearing
 * earlier rows.
 */
package jp.quatenex.line.barato.activity.coin;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.HistoryCategory;
import jp.quatenex.line.barato.model.PaymentInfo;
import jp.quatenex.line.barato.model.TransactionRecord;

public final class HistoryAdapter extends ArrayAdapter<TransactionRecord> {
    private final int layoutRes;
    private final LayoutInflater inflater;
    /**
     * Starts as HISTORY_OF_CHARGE; only the two HISTORY_OF_* states bind row contents, and any
     * other state returns the row as inflated or recycled, with no text set.
     */
    private HistoryState state;
    private final Resources resources;

    public HistoryAdapter(final Context context) {
        super(context, R.layout.item_history);
        this.state = HistoryState.HISTORY_OF_CHARGE;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.layoutRes = R.layout.item_history;
        this.resources = context.getResources();
    }

    public final void setState(final HistoryState newState) {
        this.state = newState;
    }

    public final void addItems(final List<TransactionRecord> items) {
        for (final TransactionRecord item : items) {
            // ArrayAdapter.add notifies observers on each call by default, so a long list can
            // trigger several refreshes.
            add(item);
        }
    }

    @Override
    public final View getView(final int position, View itemView, final ViewGroup parent) {
        final TransactionRecord item = getItem(position);
        HistoryViewHolder holder;
        // A null itemView means there is no row to recycle: the layout is inflated and its child
        // views are cached in a holder stored as the tag, and otherwise that holder is reused.
        if (itemView == null) {
            itemView = this.inflater.inflate(this.layoutRes, null);
            holder = new HistoryViewHolder();
            holder.titleView = (TextView) itemView.findViewById(R.id.title);
            holder.detailView = (TextView) itemView.findViewById(R.id.detail);
            holder.priceView = (TextView) itemView.findViewById(R.id.price);
            holder.iconView = (ImageView) itemView.findViewById(R.id.history_icon);
            itemView.setTag(holder);
        }
        else {
            holder = (HistoryViewHolder) itemView.getTag();
        }
        switch (this.state) {
            case HISTORY_OF_CHARGE:
                final PaymentInfo info = item.product;
                final HistoryCategory category = item.category;
                // title string depends on how the coins were charged
                int titleRes;
                // Each listed category maps to its own title ID, and any other category gets the
                // default ID.
                switch (category) {
                    case PURCHASE:
                        titleRes = 2131166268;
                        break;
                    case CS_CANCEL:
                        titleRes = 2131166265;
                        break;
                    case CS_PAYMENT:
                        titleRes = 2131166266;
                        break;
                    case EVENT:
                        titleRes = 2131166264;
                        break;
                    default:
                        titleRes = 2131166267;
                        break;
                }
                // setText(int) treats titleRes as a string resource ID.
                holder.titleView.setText(titleRes);
                holder.priceView.setText((CharSequence) info.formatAmount());
                holder.detailView.setText((CharSequence) item.formatDate());
                // A negative balance gets the minus icon and the used-coin colour: e.g. -100 shows
                // the icon, while 0 or 50 hides it and uses the normal message colour.
                if (info.balance < 0) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setImageResource(R.drawable.shop_03_04_list_icon_minus);
                    holder.priceView.setTextColor(this.resources.getColor(R.color.coin_used_text_color));
                    // This break leaves the outer switch, so the non-negative styling below is
                    // skipped.
                    break;
                }
                holder.iconView.setVisibility(View.GONE);
                holder.priceView.setTextColor(this.resources.getColor(R.color.message));
                break;

            case HISTORY_OF_USAGE:
                final PaymentInfo coinInfo = item.product;
                // A cancelled usage gets a coloured prefix: the settlement_cancel text plus a
                // space is spanned over its full length, then the record's title is appended.
                if (item.category == HistoryCategory.CS_CANCEL) {
                    final SpannableStringBuilder builder = new SpannableStringBuilder(this.resources
                                                                                              .getString(R.string.settlement_cancel) + " ");
                    builder.setSpan(new ForegroundColorSpan(this.resources.getColor(R.color.coin_used_text_color)), 0, builder
                                                                                                                              .length(), 33);
                    builder.append(item.title);
                    holder.titleView.setText((CharSequence) builder);
                }
                else {
                    holder.titleView.setText(item.title);
                }
                holder.priceView.setText((CharSequence) coinInfo.formatAmount());
                // A cancellation in the usage history shows a plus icon with the used-coin colour,
                // while every other usage hides the icon.
                if (item.category == HistoryCategory.CS_CANCEL) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setImageResource(R.drawable.shop_03_04_list_icon_plus);
                    holder.priceView.setTextColor(this.resources.getColor(R.color.coin_used_text_color));
                }
                else {
                    holder.iconView.setVisibility(View.GONE);
                    holder.priceView.setTextColor(this.resources.getColor(R.color.message));
                }
                holder.detailView.setText((CharSequence) item.formatDate());
                break;
        }
        return itemView;
    }
}
