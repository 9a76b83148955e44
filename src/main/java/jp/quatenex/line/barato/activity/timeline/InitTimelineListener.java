package jp.quatenex.line.barato.activity.timeline;

import jp.quatenex.line.barato.customview.settings.LoadingStatus;

import unnamed.ApiCallback3;

/**
 * The timeline settings' answer: whether posts of new friends show on the timeline. A failure
 * leaves the switch in its retry state, which a tap reloads.
 */
final class InitTimelineListener implements ApiCallback3 {
    final TimeLinePrivacyActivity activity;

    InitTimelineListener(TimeLinePrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.allowNewFriendsButton.setLoadingStatus(LoadingStatus.COMPLETE, Boolean.TRUE.equals(result));
    }

    @Override
    public final void onError(Exception e) {
        activity.allowNewFriendsButton.setLoadingStatus(LoadingStatus.RETRY, false);
    }
}
