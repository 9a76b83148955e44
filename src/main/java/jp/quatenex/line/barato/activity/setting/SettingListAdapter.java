package jp.quatenex.line.barato.activity.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseImageFactory;
import unnamed.ChatInfo;
import unnamed.DisplayUtils;

/**
 * The rows of the app-to-app channel list: each channel's icon and name. The screen hands in its
 * listener with the channels; the rows need nothing from it.
 */
public final class SettingListAdapter extends BaseAdapter {
    private final Context context;
    private final BaseImageFactory imageLoader;
    private final List<KaomojiView> items = new ArrayList<KaomojiView>();

    public SettingListAdapter(Context context, BaseImageFactory imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public final void setChannels(List channels, SettingListListener listener) {
        items.clear();
        if (channels != null) {
            for (Object channel : channels) {
                items.add(new KaomojiView((ChatInfo) channel));
            }
        }
        notifyDataSetChanged();
    }

    /** The row at position, or null outside the list. */
    public final KaomojiView getChannelItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getChannelItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int padding = DisplayUtils.dpToPx(10f);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            int size = DisplayUtils.dpToPx(40f);
            row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            name.setPadding(padding, 0, 0, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        ChatInfo channel = items.get(position).getChannelInfo();
        ImageView icon = (ImageView) row.getChildAt(0);
        if (TextUtils.isEmpty(channel.getTopic())) {
            BaseImageFactory.releaseDrawable(icon);
            icon.setImageDrawable(null);
        } else {
            imageLoader.displayImage(icon, channel.getTopic(), null);
        }
        ((TextView) row.getChildAt(1)).setText(channel.getChatId());
        return row;
    }
}
