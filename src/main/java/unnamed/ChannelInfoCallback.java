/*
 * Receives the fetched notification settings for the detail screen and hides its progress on both
 * result and error. Only a list of exactly one ChannelSetting is used: its flags become the known
 * flags, hasSettingInfo turns true, and the rows are redrawn. Any other result leaves the screen
 * unchanged.
 */
package unnamed;

import java.util.List;

final class ChannelInfoCallback extends ChannelListCallback2 {
    final App2AppDetailFragment owner;
    ChannelInfoCallback(App2AppDetailFragment instance) {
        super();
        this.owner = instance;
    }

    @Override
    public final void onListResult(List result) {
        owner.activity.helper.hideProgress();

        if (result != null && result.size() == 1) {
            ChannelSetting channelData = (ChannelSetting) result.get(0);

            owner.hasSettingInfo = true;
            owner.messageReceivable = channelData.messageReceivable;
            owner.notificationReceivable = channelData.notificationReceivable;
            owner.updateCheckBoxes();
        }
    }

    @Override
    public final void onError(Exception ex) {
        owner.activity.helper.hideProgress();
    }
}
