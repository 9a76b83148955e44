/*
 * Retries a failed load by hiding the retry view, showing content and progress, and restarting the
 * chain with the same channelLoadCallback. retryView is non-null here because this listener is
 * attached only after the view is inflated.
 */
package unnamed;

import android.view.View;

final class ChannelNotificationRetryClickListener implements View.OnClickListener {
    final ChannelNotificationSettingFragment fragment;

    ChannelNotificationRetryClickListener(ChannelNotificationSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.retryView.setVisibility(View.GONE);
        this.fragment.contentView.setVisibility(View.VISIBLE);
        this.fragment.activity.helper.showProgress();
        ChannelService.getInstance();
        ChannelService.getChannelNotiSettings(this.fragment.channelLoadCallback);
    }
}
