package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.view.animation.Animation;

/** Takes the notice bar off the screen once it has slid away. */
final class NoticeHideAnimationListener implements Animation.AnimationListener {

    final ChatHistoryNoticeHolder holder;

    NoticeHideAnimationListener(ChatHistoryNoticeHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (holder.noticeView != null) {
            holder.noticeView.setVisibility(View.GONE);
        }
    }
}
