/*
 * Timeline-tab right-button handler. It acts only when ClickDebouncer.isNewClickId(1) returns
 * true. If PostWriteConfig reports availability, it starts PostWriteActivity with the controller's
 * context cast to Activity. If the config is unavailable or that start throws, it falls back to
 * adding a post view to the registered timeline fragment, if there is one.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.view.View;

import jp.quatenex.myhome.android.activity.write.PostWriteActivity;

import unnamed.ClickDebouncer;
import unnamed.PostWriteConfig;

final class PostWriteClickListener implements View.OnClickListener {
    final MainHeaderController controller;

    PostWriteClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        if (ClickDebouncer.isNewClickId(1)) {
            PostWriteConfig timeLineRegister = PostWriteConfig.getInstance();
            if (timeLineRegister.isAvailable()) {
                try {
                    PostWriteActivity.startTimelineWrite((Activity) controller.context, null);
                    return;
                } catch (Exception ignore) {
                }
            }
            if (controller.timeline != null) {
                controller.timeline.addPostView(view);
            }
        }
    }
}
