/*
 * Makes the notice view visible as its show animation starts, so the notice appears only when the
 * animation begins.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.view.animation.Animation;

final class NoticeShowAnimationListener implements Animation.AnimationListener {

    final ChatHistoryNoticeHolder holder;

    NoticeShowAnimationListener(ChatHistoryNoticeHolder holder) {
        this.holder = holder;
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        this.holder.noticeView.setVisibility(View.VISIBLE);
    }

    public final void onAnimationEnd(Animation animation) {
    }
}
