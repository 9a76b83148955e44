/*
 * Removes a chosen chat when its tag view is tapped; the tapped view's tag holds the chat id.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.view.View;

final class RemoveTagClickListener implements View.OnClickListener {

    final SelectChatInnerActivity activity;

    RemoveTagClickListener(SelectChatInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String targetId = (String) v.getTag();
        // The id leaves both the id set and the info map, so the two stay in step before the strip
        // and pages refresh.
        activity.pagerAdapter.selectedIds.remove(targetId);
        activity.pagerAdapter.selectedInfo.remove(targetId);
        activity.updateSelectedItem(false, targetId);
        activity.pagerAdapter.notifyDataChanged(false);
    }
}
