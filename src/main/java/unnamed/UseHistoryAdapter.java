package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.CallHistoryEntry;
import jp.quatenex.line.barato.paidcall.activity.UseHistoryActivity;

/**
 * Rows of the call usage history: whom the call went to (name, else the number), and the day and
 * length of the call.
 */
public final class UseHistoryAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List items;

    public UseHistoryAdapter(UseHistoryActivity activity) {
        inflater = LayoutInflater.from(activity);
    }

    /** The list is kept by reference, so rows added to it show after notifyDataSetChanged. */
    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.settings_use_history_list_item, parent, false);
        }
        CallHistoryEntry entry = (CallHistoryEntry) getItem(position);
        String target = !TextUtils.isEmpty(entry.displayName) ? entry.displayName
                : !TextUtils.isEmpty(entry.calledNumber) ? entry.calledNumber : entry.phoneNumber;
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(target);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(DateFormatter.formatDateString(entry.startTime)
                + "  " + ChargeTextUtil.formatDuration((int) entry.duration));
        return convertView;
    }
}
