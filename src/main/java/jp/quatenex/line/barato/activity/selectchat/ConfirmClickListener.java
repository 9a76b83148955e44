/*
 * Turns the confirm click into the activity's result. In chooser mode it splits the selected
 * entries recorded by the pager adapter into friend ids and group ids, returns them with the
 * callback id as RESULT_OK and finishes the activity; otherwise it hands off to the activity's
 * confirmSend.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class ConfirmClickListener implements View.OnClickListener {

    final SelectChatInnerActivity activity;

    ConfirmClickListener(SelectChatInnerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (activity.isChooser) {
            ArrayList<String> selectedFriend = new ArrayList<String>();
            ArrayList<String> selectedGroup = new ArrayList<String>();
            if (activity.pagerAdapter != null && activity.pagerAdapter.selectedInfo != null
                    && !activity.pagerAdapter.selectedInfo.isEmpty()) {
                // The raw map's keys are the ids and its values the PageInfo objects that
                // SelectItemClickListener stores, so these casts hold for entries put there.
                for (Map.Entry entry : (Set<Map.Entry>) activity.pagerAdapter.selectedInfo.entrySet()) {
                    final String id = (String) entry.getKey();
                    final PageInfo info = (PageInfo) entry.getValue();
                    // Only FRIEND and GROUP have cases, so entries whose pageType is TALK reach
                    // neither list and are left out of the result.
                    switch (info.pageType) {
                        case FRIEND:
                            selectedFriend.add(id);
                            break;
                        case GROUP:
                            selectedGroup.add(id);
                            break;
                    }
                }
            }
            // Reached even when nothing is selected or the adapter is null; the result is then
            // RESULT_OK with two empty lists.
            Intent data = new Intent();
            data.putStringArrayListExtra("EXTRA_SELECTED_FRIENDS",
                    selectedFriend);
            data.putStringArrayListExtra("EXTRA_SELECTED_GROUPS",
                    selectedGroup);
            data.putExtra("EXTRA_CALLBACK_ID", activity.callbackId);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            activity.confirmSend();
        }
    }
}
