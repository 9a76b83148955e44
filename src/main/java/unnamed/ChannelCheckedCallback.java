package unnamed;

/**
 * Ends the saving of a channel's notification switch. When the server refused it, the channels
 * are loaded again, so that the switches show what is stored.
 */
final class ChannelCheckedCallback extends BooleanCallback {
    final ChannelSettingsFragment fragment;

    ChannelCheckedCallback(ChannelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBooleanResult(Boolean result) {
        if (fragment.settingsActivity.isFinishing()) {
            return;
        }
        fragment.settingsActivity.helper.hideProgress();
        if (result == null || !result.booleanValue()) {
            fragment.settingsActivity.helper.showProgress();
            ChannelService.loadChannels(fragment.channelListener);
        }
    }
}
