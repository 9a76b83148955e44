/*
 * Opens the detail screen for an other-channel row that has a matching entry in channelList. The
 * tag is a plain otherItems index without the 10000 offset, because addOtherChannels attaches this
 * listener only to such rows; for the same reason channelList is non-null here. The result comes
 * back to the fragment's onActivityResult with request code 10.
 */
package unnamed;

import android.view.View;

import java.util.List;

final class ChannelItemClickListener2 implements View.OnClickListener {
    final ChannelNotificationSettingFragment fragment;

    ChannelItemClickListener2(ChannelNotificationSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int position;
        if (v.getTag() != null) {
            position = ((Integer) v.getTag()).intValue();
        } else {
            position = -1;
        }
        if (position >= 0 && position < this.fragment.otherItems.size()) {
            ChannelSetting item = (ChannelSetting) this.fragment.otherItems.get(position);
            ChatInfo itemInfo = null;
            for (ChatInfo channel : (List<ChatInfo>) this.fragment.channelList) {
                if (item.channelId.equals(channel.getName())) {
                    itemInfo = channel;
                    break;
                }
            }
            if (itemInfo != null) {
                this.fragment.startActivityForResult(App2AppDetailFragment.createIntent(this.fragment.context, item.channelId, itemInfo, true, item.messageReceivable, item.notificationReceivable), 10);
            }
        }
    }
}
