/*
 * Handles the timeline's write button: for each new click id it opens the post compose screen when
 * the compose config reports it available, and otherwise, or when starting that screen throws,
 * adds a post view through the owner's timeline fragment.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.view.View;

import jp.quatenex.myhome.android.activity.write.PostWriteActivity;

import unnamed.ClickDebouncer;
import unnamed.PostWriteConfig;

final class WriteButtonClickListener
    implements android.view.View.OnClickListener
{

    WriteButtonClickListener(MainHeaderManager headerManager)
    {
        owner = headerManager;
    }

    @Override
    public final void onClick(View view)
    {
        if (ClickDebouncer.isNewClickId(1)) {
            if (PostWriteConfig.getInstance().isAvailable()) {
                try {
                    // The cast requires the owner's context to be an Activity.
                    PostWriteActivity.startTimelineWrite((Activity) owner.context, null);
                    return;
                }
                catch (Exception exception) { }
            }
            owner.timelineHandler.addPostView(view);
        }
    }

    final MainHeaderManager owner;
}
