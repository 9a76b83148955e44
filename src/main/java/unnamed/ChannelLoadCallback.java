/*
 * Handles the first step of the load chain for the notification settings list. On success it shows
 * the content, hides the retry and empty views, and sorts each item into favoriteItems or
 * otherItems by its favorite flag. It then requests the approved channels, leaving the progress on
 * until ChannelCategoryCallback hides it. On error it hides the progress and content and shows a
 * retry view.
 */
package unnamed;

import android.view.ViewStub;

import java.util.List;

import jp.quatenex.line.barato.customview.RetryErrorView;
import android.view.View;

final class ChannelLoadCallback extends ChannelListCallback2 {
    final ChannelNotificationSettingFragment fragment;

    ChannelLoadCallback(ChannelNotificationSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Exception e) {
        this.fragment.activity.helper.hideProgress();
        this.fragment.contentView.setVisibility(View.GONE);
        // 재시도 화면은 처음 실패했을 때에만 만듭니다.
        if (this.fragment.retryView == null) {
            ViewStub myViewStub = (ViewStub) this.fragment.getView().findViewById(R.id.retry_error_stub);
            if (myViewStub != null) {
                this.fragment.retryView = (RetryErrorView) myViewStub.inflate();
                if (this.fragment.retryView != null) {
                    this.fragment.retryView.setOnClickListener(new ChannelNotificationRetryClickListener(this.fragment));
                }
            }
        }
        if (this.fragment.retryView != null) {
            this.fragment.retryView.setVisibility(View.VISIBLE);
        }
        // The empty view is hidden too, so only the retry view is visible after a failure.
        this.fragment.emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void onListResult(List channelList) {
        this.fragment.contentView.setVisibility(View.VISIBLE);
        if (this.fragment.retryView != null) {
            this.fragment.retryView.setVisibility(View.GONE);
        }
        this.fragment.emptyView.setVisibility(View.GONE);
        for (ChannelSetting item : (List<ChannelSetting>) channelList) {
            if (item.favorite) {
                this.fragment.favoriteItems.add(item);
            } else {
                this.fragment.otherItems.add(item);
            }
        }
        // rebuildList is not called here; the second request's callback redraws once channelList
        // is known.
        ChannelService.getInstance();
        ChannelService.getApprovedChannels(this.fragment.categoryLoadCallback);
    }
}
