/*
 * Banner click handler used by reloadTimeline and PostLoadFinishTask; it reloads with both
 * loadPosts flags true, showing the loading view.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.view.View;

final class RefreshClickListener implements android.view.View.OnClickListener {
    TimelineController controller;
    
    RefreshClickListener(TimelineController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(View view) {
        controller.loadPosts(true, true);
    }
}
