package jp.quatenex.line.barato.activity.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageManager;
import unnamed.PurchaseRecordWrapper;
import unnamed.StringUtils;

/**
 * Rows of a theme present box or purchase history: the product's id, the date and, for presents,
 * who gave or got it. Showing the last row tells the listener, which then loads the next page.
 */
public final class ShopItemListAdapter extends BaseAdapter {

    /** Hears when the list has been scrolled to its last row. */
    public interface Listener {
        void onLastItemShown();
    }

    private final Context context;
    private final ImageManager imageManager;
    private final Listener listener;
    private final List<PurchaseRecordWrapper> items = new ArrayList<PurchaseRecordWrapper>();
    private PresentBoxState type;

    public ShopItemListAdapter(Context context, PresentBoxState type, ImageManager imageManager, Listener listener) {
        this.context = context;
        this.type = type;
        this.imageManager = imageManager;
        this.listener = listener;
    }

    public final void setType(PresentBoxState type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public final void addItems(List records) {
        for (Object record : records) {
            items.add((PurchaseRecordWrapper) record);
        }
        notifyDataSetChanged();
    }

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** The record at the position, or null for a footer or other position past the items. */
    public final PurchaseRecordWrapper getProduct(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PurchaseRecordWrapper item = items.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getProductId());
        String name = type == PresentBoxState.PRESENT_BOX_SENT ? item.getRecipientName()
                : type == PresentBoxState.PRESENT_BOX_RECEIVED ? item.getGiverName() : "";
        String date = item.getPurchasedDateText();
        ((TextView) row.findViewById(android.R.id.text2)).setText(StringUtils.isEmpty(name) ? date : date + "  " + name);
        if (position == items.size() - 1 && listener != null) {
            listener.onLastItemShown();
        }
        return row;
    }
}
