package unnamed;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification switch of a channel. Its tag is the index into the connected channels, or
 * 10000 plus the index into the other channels. A change by the user is stored in the channel and
 * sent to the server; a switch that only shows the stored state is left alone.
 */
final class ChannelSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ChannelSettingsFragment fragment;

    ChannelSwitchListener(ChannelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        int tag = ((Integer) button.getTag()).intValue();
        ChannelSetting channel = (ChannelSetting) (tag >= 10000
                ? fragment.otherChannels.get(tag - 10000) : fragment.connectedChannels.get(tag));
        boolean shown = ChannelSettingsFragment.isNotificationSettingEnabled() && channel.notificationReceivable;
        if (checked == shown) {
            return;
        }
        channel.notificationReceivable = checked;
        channel.markChanged();
        List changed = new ArrayList();
        changed.add(channel);
        fragment.settingsActivity.helper.showProgress();
        ChannelService.updateChannelNotiSettings(changed, fragment.channelCheckListener);
    }
}
