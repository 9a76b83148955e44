package unnamed;

import android.view.View;

/**
 * A joined channel's row opens its detail settings (request 10) with the flags known here; the
 * result updates or drops the channel in the list.
 */
final class ChannelClickListener implements View.OnClickListener {
    final ChannelSettingsFragment fragment;

    ChannelClickListener(ChannelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ChannelSetting channel = (ChannelSetting) fragment.otherChannels.get(((Integer) view.getTag()).intValue());
        ChatInfo joined = null;
        for (Object item : fragment.joinedChannelIds) {
            if (((ChatInfo) item).getName().equals(channel.channelId)) {
                joined = (ChatInfo) item;
            }
        }
        fragment.startActivityForResult(App2AppDetailFragment.createIntent(fragment.context, channel.channelId, joined,
                true, channel.messageReceivable, channel.notificationReceivable), 10);
    }
}
