/*
 * Reports a post to the home service off the main thread and shows the outcome. sendReport returns
 * a plain Object on success or the caught exception on failure, and onPostExecute tells the two
 * apart by type. An exception becomes an alert with its message; success opens the activity's
 * confirm dialog. Progress is hidden both on completion and on cancel.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.AsyncTask;

import java.util.List;

import jp.quatenex.myhome.android.model2.ReportReason;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.CollectionUtils;
import unnamed.ErrorMessages;
import unnamed.MyHomeService;

final class SubmitSpamReportTask extends AsyncTask
{

    SubmitSpamReportTask(ReportSpammerActivity reportActivity)
    {
        super();
        activity = reportActivity;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return sendReport();
    }

    private Object sendReport()
    {
        ReportReason reportreason = ReportReason.OTHER;
        List list = activity.getSelectedReasons();
        // Only the first selected reason counts. An empty selection, or any reason other than the
        // three handled below, maps to OTHER, and GENDER_HARASSMENT maps to SEXUAL_HARASSMENT.
        if(CollectionUtils.isNotEmpty(list))
            switch((unnamed.ReportReason)list.get(0))
            {
            default:
                reportreason = ReportReason.OTHER;
                break;

            case ADVERTISING:
                reportreason = ReportReason.ADVERTISING;
                break;

            case GENDER_HARASSMENT:
                reportreason = ReportReason.SEXUAL_HARASSMENT;
                break;

            case HARASSMENT:
                reportreason = ReportReason.HARASSMENT;
                break;
            }
        Object obj;
        try
        {
            MyHomeService.reportPost(activity.homeId, activity.postId, reportreason);
            // A fresh Object serves as a non-null success marker, so onPostExecute never mistakes
            // success for the exception case.
            obj = new Object();
        }
        catch(Exception exception)
        {
            return exception;
        }
        return obj;
    }

    @Override
    protected final void onCancelled()
    {
        activity.helper.hideProgress();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        activity.helper.hideProgress();
        if(obj != null)
        {
            if(obj instanceof Exception)
            {
                String s = ErrorMessages.toMessage((Exception)obj);
                DialogUtil.showAlert(activity, s, null);
                return;
            } else
            {
                activity.showConfirmDialog();
                return;
            }
        } else
        {
            return;
        }
    }

    final ReportSpammerActivity activity;
}
