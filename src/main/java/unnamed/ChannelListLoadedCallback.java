package unnamed;

import java.util.List;
import android.view.View;

/**
 * Shows the loaded channels in the channel settings, or the retry view when the load failed. Runs
 * on the UI thread, and not at all once the screen has closed.
 */
final class ChannelListLoadedCallback implements ChannelSettingsCallback {
    final ChannelSettingsFragment fragment;

    ChannelListLoadedCallback(ChannelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaded(final List connectedChannels, final List otherChannels, final List joinedChannels) {
        fragment.settingsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.settingsActivity.isFinishing()) {
                    return;
                }
                fragment.settingsActivity.helper.hideProgress();
                fragment.connectedChannels = connectedChannels;
                fragment.otherChannels = otherChannels;
                fragment.joinedChannelIds = joinedChannels;
                if (fragment.retryErrorView != null) {
                    fragment.retryErrorView.setVisibility(View.GONE);
                }
                fragment.refreshChannelList();
            }
        });
    }

    @Override
    public final void onFailed(Exception error) {
        fragment.settingsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.settingsActivity.isFinishing()) {
                    return;
                }
                fragment.settingsActivity.helper.hideProgress();
                fragment.contentView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.GONE);
                ChannelSettingsFragment.inflateRetryErrorView(fragment);
                if (fragment.retryErrorView != null) {
                    fragment.retryErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
