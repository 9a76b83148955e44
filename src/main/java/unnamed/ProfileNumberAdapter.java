/*
 * Shows a list of ProductInfo entries as rows, each showing its description text. Each row's
 * layout gets a ProfileNumberClickListener bound to that row's item. The stored context is used by
 * the listener to show dialogs and start activities, and for some dialogs the listener casts it to
 * Activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import jp.quatenex.line.barato.paidcall.activity.PaidCallProfileActivity;
import jp.quatenex.line.barato.paidcall.model.ProductInfo;

public final class ProfileNumberAdapter extends ArrayAdapter {
    Context context;
    PaidCallProfileActivity activity;
    private int layoutResId;
    private LayoutInflater inflater;

    public ProfileNumberAdapter(Context context, int layoutResId, ArrayList items, PaidCallProfileActivity parentActivity) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        activity = parentActivity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProductInfo productInfo = (ProductInfo) getItem(position);
        ProfileNumberViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new ProfileNumberViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProfileNumberViewHolder) convertView.getTag();
        }
        holder.numberText.setText(productInfo.description);
        // A new listener is set on every bind, so a recycled row always acts on its current item
        // rather than on the one it first showed.
        holder.numberLayout.setOnClickListener(new ProfileNumberClickListener(this, productInfo));
        return convertView;
    }
}
