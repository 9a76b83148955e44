/*
 * Handles a switch toggle on a channel row by mapping the switch tag back to a ChannelSetting,
 * updating it locally and sending it to ChannelService; ChannelUpdateCallback flips the switch
 * back on failure. When all notifications are off, the toggle is undone instead.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

final class ChannelCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ChannelNotificationSettingFragment fragment;

    ChannelCheckChangeListener(ChannelNotificationSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position;
        if (buttonView.getTag() != null) {
            position = ((Integer) buttonView.getTag()).intValue();
        } else {
            position = -1;
        }
        if (ChannelNotificationSettingFragment.canEditChannels()) {
            ChannelSetting channelItem;
            // Tags below favoriteItems.size() are favorite indexes; other tags are otherItems
            // indexes plus 10000, so tag 10002 with three favorites resolves to otherItems.get(2).
            if (position < 0 || position >= this.fragment.favoriteItems.size()) {
                channelItem = (position < 0 || position - 10000 >= this.fragment.otherItems.size()) ? null : (ChannelSetting) this.fragment.otherItems.get(position - 10000);
            } else {
                channelItem = (ChannelSetting) this.fragment.favoriteItems.get(position);
            }
            if (channelItem != null) {
                channelItem.notificationReceivable = isChecked;
                channelItem.markChanged();
                List changedItems = new ArrayList();
                changedItems.add(channelItem);
                this.fragment.activity.helper.showProgress();
                ChannelService.getInstance();
                ChannelService.updateChannelNotiSettings(changedItems, new ChannelUpdateCallback(this, position, isChecked));
                return;
            }
            return;
        }
        // Editing is blocked while all notifications are off, so the switch is flipped back to its
        // previous state.
        buttonView.setChecked(!isChecked);
    }
}
