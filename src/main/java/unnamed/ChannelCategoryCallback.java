/*
 * Completes the load chain after the approved channels request: both paths hide the progress and
 * rebuild the list. Success first stores the result in channelList, while an error shows dialog
 * 911 and leaves channelList as it was.
 */
package unnamed;

import java.util.List;

final class ChannelCategoryCallback extends ChannelListCallback2 {
    final ChannelNotificationSettingFragment fragment;

    ChannelCategoryCallback(ChannelNotificationSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Exception e) {
        this.fragment.activity.helper.hideProgress();
        this.fragment.activity.showDialog(911);
        this.fragment.rebuildList();
    }

    @Override
    public final void onListResult(List categories) {
        this.fragment.activity.helper.hideProgress();
        this.fragment.channelList = categories;
        this.fragment.rebuildList();
    }
}
