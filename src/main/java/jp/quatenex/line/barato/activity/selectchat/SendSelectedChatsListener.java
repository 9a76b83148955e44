/*
 * On a dialog click, shows a progress message, copies the pager adapter's selected ids into a new
 * HashSet, and submits an AddMembersRunnable with that copy to the shared legacy executor.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.DialogInterface;

import java.util.HashSet;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

final class SendSelectedChatsListener
    implements android.content.DialogInterface.OnClickListener
{

    final SelectChatInnerActivity activity;

    SendSelectedChatsListener(SelectChatInnerActivity chatActivity)
    {
        activity = chatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        SelectChatInnerActivity chatActivity = activity;
        String message = chatActivity.getString(2131166661);
        chatActivity.helper.showProgressWithMessage(message);
        // Copying means later selection changes on the UI thread do not alter the set that the
        // background task reads.
        HashSet selectedIds = new HashSet(chatActivity.pagerAdapter.selectedIds);
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new AddMembersRunnable(chatActivity, selectedIds));
        activity.helper.hideProgress();
    }
}
