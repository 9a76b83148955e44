package jp.quatenex.line.barato.activity.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;

/**
 * The users hidden from my timeline: picture, name and a button that shows the user's posts again.
 * The button carries its row's position, which onClickUnregisterUnwanted reads.
 */
final class HiddenListAdapter extends BaseAdapter implements View.OnClickListener {
    final TimeLineHiddenListActivity activity;
    private final LayoutInflater inflater;
    private final List<HiddenUserItem> items = new ArrayList<HiddenUserItem>();

    HiddenListAdapter(TimeLineHiddenListActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    final void add(HiddenUserItem item) {
        items.add(item);
    }

    final HiddenUserItem remove(int position) {
        HiddenUserItem item = items.remove(position);
        notifyDataSetChanged();
        return item;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final HiddenUserItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.block_list_adapter, parent, false);
        HiddenUserItem item = items.get(position);
        ((TextView) row.findViewById(R.id.timeline_blocklist_row_name)).setText(item.name);
        ((ThumbImageView) row.findViewById(R.id.timeline_blocklist_row_image)).setProfileImage(item.mid, ThumbType.FRIEND_LIST);
        Button button = (Button) row.findViewById(R.id.timeline_blocklist_row_button);
        button.setText(R.string.timeline_unhide_button);
        button.setTag(Integer.valueOf(position));
        button.setOnClickListener(this);
        return row;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickUnregisterUnwanted(v);
    }
}
