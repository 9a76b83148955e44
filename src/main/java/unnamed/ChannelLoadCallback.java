package unnamed;

import android.view.ViewStub;

import java.util.List;

import jp.quatenex.line.barato.customview.RetryErrorView;

/**
 * First load step: splits settings into favorites and others, then requests channel infos.
 */
final class ChannelLoadCallback extends ChannelListCallback2 {
    final ChannelNotificationSettingFragment fragment;

    ChannelLoadCallback(ChannelNotificationSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Exception e) {
        // Loading must be hidden here because the category step never runs after this failure.
        this.fragment.activity.helper.hideProgress();
        this.fragment.contentView.setVisibility(8);
        // 재시도 화면은 처음 실패했을 때에만 만듭니다.
        if (this.fragment.retryView == null) {
            // After its first inflate the stub leaves the hierarchy, so this lookup only works
            // once.
            ViewStub myViewStub = (ViewStub) this.fragment.getView().findViewById(R.id.retry_error_stub);
            if (myViewStub != null) {
                this.fragment.retryView = (RetryErrorView) myViewStub.inflate();
                if (this.fragment.retryView != null) {
                    this.fragment.retryView.setOnClickListener(new ChannelNotificationRetryClickListener(this.fragment));
                }
            }
        }
        if (this.fragment.retryView != null) {
            this.fragment.retryView.setVisibility(0);
        }
        this.fragment.emptyView.setVisibility(8);
    }

    @Override
    public final void onListResult(List channelList) {
        this.fragment.contentView.setVisibility(0);
        if (this.fragment.retryView != null) {
            this.fragment.retryView.setVisibility(8);
        }
        this.fragment.emptyView.setVisibility(8);
        // Items are appended; the lists are not cleared first.
        for (ChannelSetting item : (List<ChannelSetting>) channelList) {
            if (item.favorite) {
                this.fragment.favoriteItems.add(item);
            } else {
                this.fragment.otherItems.add(item);
            }
        }
        ChannelService.getInstance();
        // Loading stays visible until ChannelCategoryCallback finishes.
        ChannelService.getApprovedChannels(this.fragment.categoryLoadCallback);
    }
}
