/*
 * Sends a post report in the background for ReportSpammerActivity and handles the outcome on the
 * UI thread. The first selected reason is mapped onto the service's reason set. The call's outcome
 * reaches onPostExecute as either the caught Exception or a plain marker object. The activity's
 * busy dialog is dismissed both on completion and on cancellation.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.AsyncTask;

import java.util.List;


import unnamed.DialogHelper;
import unnamed.ErrorMessageResolver;
import unnamed.ListUtils;
import unnamed.ReportReason;
import unnamed.MyHomeService;

final class ReportSpamTask extends AsyncTask
{
    final ReportSpammerActivity activity;

    ReportSpamTask(ReportSpammerActivity activityParam)
    {
        activity = activityParam;
    }

    private Object sendReport()
    {
        // OTHER is the fallback when nothing is selected or the first reason has no direct match.
        // Only the first selected reason is used, so [HARASSMENT, ADVERTISING] reports HARASSMENT.
        jp.quatenex.myhome.android.model2.ReportReason category = jp.quatenex.myhome.android.model2.ReportReason.OTHER;
        List selectedReasonList = activity.getSelectedReasons();
        if(ListUtils.isNotEmpty(selectedReasonList))
        {
            switch((ReportReason)selectedReasonList.get(0))
            {
                case ADVERTISING:
                    category = jp.quatenex.myhome.android.model2.ReportReason.ADVERTISING;
                    break;

                case GENDER_HARASSMENT:
                    category = jp.quatenex.myhome.android.model2.ReportReason.SEXUAL_HARASSMENT;
                    break;

                case HARASSMENT:
                    category = jp.quatenex.myhome.android.model2.ReportReason.HARASSMENT;
                    break;

                default:
                    category = jp.quatenex.myhome.android.model2.ReportReason.OTHER;
                    break;
            }
        }
        try
        {
            MyHomeService.reportPost(activity.homeId, activity.postId, category);
        }
        catch(Exception exception)
        {
            return exception;
        }
        // A non-null object that is not an Exception tells onPostExecute the report succeeded.
        return new Object();
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return sendReport();
    }

    @Override
    protected final void onCancelled()
    {
        activity.busy.dismiss();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        activity.busy.dismiss();
        // An Exception result shows an error dialog and leaves the screen open, while any other
        // result calls onReportSent.
        if(result != null)
            if(result instanceof Exception)
            {
                String errorMessage = ErrorMessageResolver.getMessage((Exception)result);
                DialogHelper.showErrorDialog(activity, errorMessage, null);
            } else
            {
                activity.onReportSent();
                return;
            }
    }
}
