package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;

/**
 * Rows of the recent paid calls: whom (name, else the number) and when. A tapped row goes to the
 * item listener.
 */
final class HistoryListAdapter extends ArrayAdapter {
    private final LayoutInflater inflater;
    private final int layoutResId;
    private HistoryItemListener itemListener;

    HistoryListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(context);
    }

    final void setItemListener(HistoryItemListener listener) {
        itemListener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
        }
        final CallHistoryItem item = (CallHistoryItem) getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(item.name) ? item.phoneNumber : item.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(CallDateFormatter.formatDate(Long.parseLong(item.date)));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(item);
                }
            }
        });
        return convertView;
    }
}
