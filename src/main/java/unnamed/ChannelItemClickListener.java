/*
 * Opens the detail screen for a tapped channel and passes along any cached notification flags for
 * it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;

import jp.quatenex.line.barato.activity.setting.KaomojiView;

final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final App2AppListFragment owner;
    ChannelItemClickListener(App2AppListFragment instance) {
        super();
        this.owner = instance;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KaomojiView item = owner.listAdapter.getChannelItem(position);
        boolean channelAdded = false;
        // Items without channel data do nothing when tapped.
        if (item != null && item.getChannelInfo() != null) {
            boolean messageReceivable = false;
            boolean notificationReceivable = false;
            {
                // Linear search of the cached flags by channel name. The first match supplies both
                // flags and marks the channel as having setting info. For example, a cached entry
                // for "x" with true and false opens channel "x" with those values and no fetch.
                Iterator<ChannelSetting> iter = owner.channels.iterator();
                ChannelSetting channelData;
                for(;iter.hasNext();) {
                    channelData = iter.next();
                    if (item.getChannelInfo().getName().equals(channelData.channelId)) {
                        messageReceivable = channelData.messageReceivable;
                        notificationReceivable = channelData.notificationReceivable;
                        channelAdded = true;
                        break;
                    }
                }
            }
            // The result comes back to onActivityResult under request code 1. With no match,
            // channelAdded stays false and the detail screen fetches the settings itself.
            owner.startActivityForResult(App2AppDetailFragment.createIntent(owner.context, item.getChannelInfo().getName(), item.getChannelInfo(), channelAdded,
                    messageReceivable, notificationReceivable), 1);
        }
    }
}
