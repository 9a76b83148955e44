package unnamed;

import android.view.View;

/**
 * Hides the retry view of the channel settings and loads the channels again.
 */
final class ChannelRetryClickListener implements View.OnClickListener {
    final ChannelSettingsFragment fragment;

    ChannelRetryClickListener(ChannelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.retryErrorView.setVisibility(View.GONE);
        this.fragment.contentView.setVisibility(View.VISIBLE);
        this.fragment.settingsActivity.helper.showProgress();
        ChannelService.loadChannels(this.fragment.channelListener);
    }
}
