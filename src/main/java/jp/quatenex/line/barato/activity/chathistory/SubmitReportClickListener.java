/*
 * Sends the report when the submit control is clicked, choosing the route by the activity's mode.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.ChatHistoryDao;
import unnamed.ConnectionManager;

final class SubmitReportClickListener
    implements android.view.View.OnClickListener
{

    SubmitReportClickListener(ReportSpammerActivity reportActivity)
    {
        activity = reportActivity;
    }

    @Override
    public final void onClick(View view)
    {
        ChatHistoryDao dao = new ChatHistoryDao();
        // Progress is shown before dispatch. A mode other than 1, 2 or 3 sends nothing and leaves
        // the progress indicator showing.
        activity.helper.showProgress();
        switch(activity.mode)
        {
        // Mode 1 passes the single spammer id, the selected reasons and the chat's message ids to
        // the connection's reportSpammer, with the activity's report callback.
        case 1: // '\001'
            ConnectionManager.getConnection().reportSpammer(activity.spammerId, activity.getSelectedReasons(), ChatHistoryDao.listMessageIds(activity.chatId), activity.createReportCallback());
            break;

        case 2: // '\002'
            // Mode 2 runs SpammerReportRunnable on the single BASEACTIVITY executor, because that
            // runnable makes a blocking call.
            ThreadPoolManager.getSingleExecutor(ExecutorType.BASEACTIVITY).execute(new SpammerReportRunnable(this, dao));
            break;

        // Mode 3 reports a post through SubmitSpamReportTask.
        case 3: // '\003'
            (new SubmitSpamReportTask(activity)).execute(new Void[0]);
            break;

        default:
            break;
        }
    }

    final ReportSpammerActivity activity;
}
